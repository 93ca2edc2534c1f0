/*
 * Autofocus callback from the autofocus click listener: on success it calls that listener's
 * activity's configureAndStart, then cancels autofocus.
 */
package org.prilarex.mobile.ui.activity;

import android.hardware.Camera;

class TakePictureFocusCallback implements Camera.AutoFocusCallback {
	final AutoFocusClickListener clickListener;
	TakePictureFocusCallback(AutoFocusClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
        	clickListener.activity.configureAndStart();
            camera.cancelAutoFocus();
        }
	}
}
