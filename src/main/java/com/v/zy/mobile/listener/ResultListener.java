/*
 * Status-plus-result callback; the update dialog sends status 3 or 4 with null.
 */
package com.v.zy.mobile.listener;

public interface ResultListener {
	public void onResult(int status, Object result);
}
