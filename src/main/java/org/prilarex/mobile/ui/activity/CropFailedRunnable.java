/*
 * Posted to the UI by the crop save thread when saving throws. It closes any progress dialog, then
 * finishes the cropper with RESULT_CANCELED; saver.saver reaches the click listener, which holds
 * the cropper.
 */
package org.prilarex.mobile.ui.activity;

import android.app.Activity;

class CropFailedRunnable implements Runnable {

	final CropSaveThread saver;

	CropFailedRunnable(CropSaveThread saver) {
		this.saver = saver;
	}
	@Override
	public void run() {
		if(saver.saver.activity.progressDialog != null) {
			saver.saver.activity.progressDialog.cancel();
			saver.saver.activity.progressDialog = null;
		}
		saver.saver.activity.setResult(Activity.RESULT_CANCELED);
		saver.saver.activity.finish();
	}
}
