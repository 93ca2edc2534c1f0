/*
 * Refocuses the camera activity at its cursor's center on each shake and ignores the force.
 */
package org.prilarex.mobile.ui.activity;

import org.prilarex.mobile.ui.utils.ZAccelerometer;

class AccelerometerTiltListener implements ZAccelerometer.ShakeListener {
	final ZCameraActivity activity;
	AccelerometerTiltListener(ZCameraActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onShake(float force) {
		// getWidth() returns an int, so halving truncates before widening; width 1081 gives 540.0.
		float x = activity.cursor.getWidth() / 2;
		float y = activity.cursor.getHeight() / 2;
		activity.focusAt(x, y);
	}
}
