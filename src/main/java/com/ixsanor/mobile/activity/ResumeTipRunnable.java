/*
 * Runs on the UI thread to show the global tip dialog on the main activity's host, then records
 * that the reminder was given.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.mibetra.mobile.VZyApplication;
import com.v.zy.mobile.dialog.VZyGlobalTipDialog;
import com.v.zy.mobile.util.ClientInfo;

class ResumeTipRunnable implements Runnable {
	
	final ResumeTimerTask task;
	ResumeTipRunnable(ResumeTimerTask task) {
		this.task = task;
	}
	
	public void run() {
		// The dialog is built with the application context, not an activity.
		VZyGlobalTipDialog dialog = new VZyGlobalTipDialog(VZyApplication.getAppContext());
		AppState.getMainActivity().getActivityHost()
				.openPage(dialog);
		ClientInfo.getInstance().setRemind(true);
	}
}
