/*
 * Pair of callbacks bracketing a load, one at its start, one at its end.
 */
package com.v.zy.mobile.listener;

public interface LoadListener {

	void onLoadStart();

	void onLoadEnd();

}
