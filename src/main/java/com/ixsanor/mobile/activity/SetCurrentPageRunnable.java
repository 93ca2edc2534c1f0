/*
 * A posted task that moves the activity's view pager to the stored page. It does nothing if the
 * pager is still null when it runs.
 */
package com.ixsanor.mobile.activity;

class SetCurrentPageRunnable implements Runnable {

		final VZyAnswerInfoActivity activity;
		final int position;

		SetCurrentPageRunnable(VZyAnswerInfoActivity answerInfoActivity, int position) {
			activity = answerInfoActivity;
			this.position = position;
		}

		@Override
		public void run() {
			if (activity.viewPager != null) {
				activity.viewPager.setCurrentItem(position);
			}
		}
	}
