/*
 * On click, starts a camera autofocus whose callback calls this listener's activity's
 * configureAndStart when focus succeeds.
 */
package org.prilarex.mobile.ui.activity;

import android.view.View;

class AutoFocusClickListener implements View.OnClickListener {
	final VCameraActivity activity;
	AutoFocusClickListener(VCameraActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
        activity.camera.autoFocus(new TakePictureFocusCallback(this));
	}	
}
