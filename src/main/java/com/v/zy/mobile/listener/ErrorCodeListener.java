/*
 * Callback receiving an error message together with its integer error code.
 */
package com.v.zy.mobile.listener;

public interface ErrorCodeListener {
	public void onErrorCode(String errString, int errorCode);
}
