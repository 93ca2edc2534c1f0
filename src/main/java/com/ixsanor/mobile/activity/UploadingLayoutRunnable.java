/*
 * Measures deleteButton with no size limit and sets the list's left offset to element 0 of the
 * screen size minus the button's width minus 20. For example, 1080 − 200 − 20 gives 860.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.util.ResUtil;

class UploadingLayoutRunnable implements Runnable {

	final VZyUploadingTaskActivity activity;
	UploadingLayoutRunnable(VZyUploadingTaskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.deleteButton.measure(0, 0);
		activity.bookListView.setOffsetLeft(ResUtil.getScreenSize(activity)[0]
				- activity.deleteButton.getMeasuredWidth() - 20);
	}
}
