/*
 * Replaces an adapter's item list. A list that already exists is cleared and refilled in place, so
 * other references to it stay current; a null list is replaced by the given list object itself.
 */
package com.v.zy.mobile.adapter;

import java.util.List;

class ListUpdateRunnable implements Runnable {
	@SuppressWarnings("rawtypes")
	final BaseListAdapter adapter;
	@SuppressWarnings("rawtypes")
	final List newItems;
	@SuppressWarnings("rawtypes")
	ListUpdateRunnable(final BaseListAdapter adapter, final List newItems) {
		this.adapter = adapter;
		this.newItems = newItems;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		if (adapter.items != null) {
			adapter.items.clear();
			adapter.items.addAll(newItems);
		} else {
			adapter.items = newItems;
		}
	}
}
