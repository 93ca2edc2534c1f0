/*
 * Single callback reporting a new width and height.
 */
package com.v.zy.mobile.listener;

public interface SizeListener {
	public void onSizeChanged(int width,int height);

}
