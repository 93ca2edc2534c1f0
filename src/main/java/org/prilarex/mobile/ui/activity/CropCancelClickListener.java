/*
 * Closes the cropper on click, setting RESULT_CANCELED before finish so the caller receives that
 * code.
 */
package org.prilarex.mobile.ui.activity;

import android.app.Activity;
import android.view.View;

class CropCancelClickListener implements View.OnClickListener {

	final VCropperActivity activity;
	
	CropCancelClickListener(VCropperActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}

}
