/*
 * Callback delivering a map of objects keyed by integer through onData.
 */
package com.v.zy.mobile.listener;

import java.util.HashMap;

public interface DataListener {
	public void onData(HashMap<Integer, Object> objs);
}
