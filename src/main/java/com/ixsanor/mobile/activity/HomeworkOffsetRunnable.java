/*
 * Sets the homework list's left offset to the screen width minus the delete button's measured
 * width minus 20.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.util.ResUtil;

class HomeworkOffsetRunnable implements Runnable {

	final VZyMyHomeworkActivity activity;

	HomeworkOffsetRunnable(VZyMyHomeworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// measure(0, 0) uses unspecified specs, so getMeasuredWidth is valid before layout. For
		// example, a 1080 screen and a 200 button give 860.
		activity.deleteBtn.measure(0, 0);
		activity.bookList.setOffsetLeft(ResUtil.getScreenSize(activity.getActivity())[0] - activity.deleteBtn.getMeasuredWidth() - 20);
	}

}
