/*
 * Reads the status bar height as the top of the window's visible frame, stores it as flingDistance
 * and subtracts it from screenHeight; e.g. 1920 with a 72-pixel bar becomes 1848.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Rect;

class StatusBarOffsetTask implements Runnable {

	final VZyGuidActivity activity;

	StatusBarOffsetTask(VZyGuidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		activity.flingDistance = statusBarHeight;
		// Running this task twice subtracts the height twice.
		activity.screenHeight = activity.screenHeight - statusBarHeight;
	}

}
