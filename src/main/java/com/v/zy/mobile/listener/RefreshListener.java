/*
 * Single no-argument callback asking the implementer to refresh.
 */
package com.v.zy.mobile.listener;

public interface RefreshListener {
	public void onRefresh();
}
