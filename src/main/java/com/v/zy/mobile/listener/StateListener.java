/*
 * Two no-argument callbacks, onStop2 and onConfirm, for implementers to handle.
 */
package com.v.zy.mobile.listener;

public interface StateListener {

	public void onStop2();
	public void onConfirm();
}
