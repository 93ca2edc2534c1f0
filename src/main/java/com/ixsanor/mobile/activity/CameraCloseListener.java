/*
 * Closes the camera screen when the attached view is clicked, by finishing the owning activity.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class CameraCloseListener implements View.OnClickListener {
    final VZyShowCameraActivity activity;

    CameraCloseListener(VZyShowCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
