/*
 * Fling callback carrying the mHorzClick flag and the float values vx and vy.
 */
package com.v.zy.mobile.listener;

public interface FlingListener {
	public void onFling(boolean mHorzClick,float vx,float vy);

}
