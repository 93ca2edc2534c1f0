/*
 * Sets the swipe list's left offset to the screen width minus the measured delete button width
 * minus 20 px, so a 1080 px screen and a 160 px button give 900.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.util.ResUtil;

class DeleteButtonRunnable implements Runnable {
	final VZyUploadNoCataLogTaskActivity activity;
	DeleteButtonRunnable(VZyUploadNoCataLogTaskActivity a){
		activity = a;
	}
	@Override
	public void run() {
		activity.deleteButton.measure(0, 0);
		activity.swipeListView.setOffsetLeft(ResUtil.getScreenSize(activity)[0] - activity.deleteButton.getMeasuredWidth() - 20);
	}

}
