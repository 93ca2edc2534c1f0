/*
 * Runnable that sets the swipe list's left offset from the screen width, the delete button's
 * measured width and a 20-pixel margin.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.util.ResUtil;

class AdjustOffsetTask implements Runnable {

	final VZyDownloadAnswersActivity activity;

	AdjustOffsetTask(VZyDownloadAnswersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Measuring with zero (unspecified) specs fills getMeasuredWidth even before layout; e.g.
		// 1080 - 160 - 20 gives an offset of 900.
		activity.deleteButton.measure(0, 0);
		int offset = ResUtil.getScreenSize(activity)[0]
				- activity.deleteButton.getMeasuredWidth() - 20;
		activity.swipeListView.setOffsetLeft(offset);
	}

}
