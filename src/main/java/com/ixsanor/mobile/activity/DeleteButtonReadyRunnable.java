/*
 * Sets the book list's left offset to the screen width minus the delete button's width minus 20
 * px.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.util.ResUtil;

class DeleteButtonReadyRunnable implements Runnable {

	final VZyMyAttendionBookActivity activity;

	DeleteButtonReadyRunnable(VZyMyAttendionBookActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// measure(0, 0) gives the button's natural size; with a 1080 px screen and a 160 px button
		// the offset is 900.
		activity.deleteBtn.measure(0, 0);
		activity.listBook
				.setOffsetLeft(ResUtil.getScreenSize(activity)[0] - activity.deleteBtn.getMeasuredWidth() - 20);
	}
}
