package com.ixsanor.mobile.activity;

import android.content.DialogInterface;

/**
 * Ends the capture activity when its dialog is cancelled, so cancelling the dialog also leaves the
 * screen.
 */
class CaptureCancelListener implements DialogInterface.OnCancelListener {
    private final CaptureActivity activity;

    CaptureCancelListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
