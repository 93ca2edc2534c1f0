/*
 * Callback passing a scale factor together with the current overall scale.
 */
package com.v.zy.mobile.listener;

public interface ScaleListener {
	public void onScale(float scaleFactor , float nowScale);
}
