/*
 * Dialog button handler that closes the capture activity whichever button was pressed, since
 * `which` is ignored.
 */
package com.ixsanor.mobile.activity;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {

	final CaptureActivity activity;
	
    FinishOnClickListener(CaptureActivity activity) {
        this.activity = activity;
    }
    
    @Override
	public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
