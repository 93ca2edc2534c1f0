/*
 * Sends each click on its view straight to the camera activity's takePicture.
 */
package org.prilarex.mobile.ui.activity;

import android.view.View;

class CaptureClickListener implements View.OnClickListener {

	final VCameraActivity activity;
	
	CaptureClickListener(VCameraActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.takePicture();
	}
	
}
