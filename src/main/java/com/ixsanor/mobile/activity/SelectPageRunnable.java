/*
 * A posted task that logs its stored position and then scrolls the activity's zoom list to that
 * position when it runs.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;

class SelectPageRunnable implements Runnable {

		SelectPageRunnable(VZyAnswerInfoActivity answerInfoActivity, int position) {
			activity = answerInfoActivity;
			this.position = position;
		}

		final VZyAnswerInfoActivity activity;
		final int position;

		@Override
		public void run() {
			LogUtils.e("temp："+"=-------***************************-"+position);
			activity.scrollZoomList(position);
		}
	}
