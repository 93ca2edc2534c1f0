/*
 * Preview autofocus callback: on success it calls the activity's configureAndStart, then cancels
 * autofocus; a failed focus does nothing.
 */
package org.prilarex.mobile.ui.activity;

import android.hardware.Camera;

class PreviewFocusCallback implements Camera.AutoFocusCallback {
	final PreviewSurfaceCallback surfaceCallback;
	PreviewFocusCallback(PreviewSurfaceCallback surfaceCallback) {
		this.surfaceCallback = surfaceCallback;
	}
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
        	surfaceCallback.activity.configureAndStart();
            camera.cancelAutoFocus();
        }
	}	
}
