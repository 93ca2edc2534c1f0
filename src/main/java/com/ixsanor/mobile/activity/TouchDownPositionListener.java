/*
 * Records the coordinates passed to onScale as the activity's touch-down point, which
 * ListTouchEndListener later hands to handleTouch.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.listener.ScaleListener;

class TouchDownPositionListener implements ScaleListener {

	final VZyAnswerInfoActivity activity;
	
    TouchDownPositionListener(VZyAnswerInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onScale(float xV, float yV) {
		activity.touchDownX = xV;
		activity.touchDownY = yV;
	}
}
