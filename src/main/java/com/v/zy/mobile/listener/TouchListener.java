/*
 * Touch callback returning a boolean for each MotionEvent it receives.
 */
package com.v.zy.mobile.listener;

import android.view.MotionEvent;

public interface TouchListener {
	public boolean onTouch(MotionEvent event);

}
