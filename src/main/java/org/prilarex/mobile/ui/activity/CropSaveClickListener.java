/*
 * Starts a crop save on click: shows an indeterminate progress dialog, then runs the save on a
 * background thread that posts its outcome back.
 */
package org.prilarex.mobile.ui.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.edmodo.cropper.CropImageView;

class CropSaveClickListener implements View.OnClickListener {

	final VCropperActivity activity;
	final CropImageView cropView;
	
	CropSaveClickListener(VCropperActivity activity, CropImageView cropView) {
		this.activity = activity;
		this.cropView = cropView;
	}
	
	@Override
	public void onClick(View v) {
		// Cancels a dialog left from an earlier click, so only one stays on screen.
		if(activity.progressDialog != null) {
			activity.progressDialog.cancel();
			activity.progressDialog = null;
		}
		activity.progressDialog = ProgressDialog.show(activity, "", "请稍候", true);
		
		new CropSaveThread(this).start();
	}

}
