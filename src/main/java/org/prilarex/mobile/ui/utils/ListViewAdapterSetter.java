/*
 * Wraps listView.setAdapter(adapter) in a Runnable so the adapter assignment can be queued and run
 * later.
 */
package org.prilarex.mobile.ui.utils;

import android.widget.ListView;

import org.prilarex.mobile.ui.adapter.ListItemAdapter;

final class ListViewAdapterSetter implements Runnable {

	final ListView listView;
	final ListItemAdapter adapter;

	ListViewAdapterSetter(ListView listView, ListItemAdapter adapter) {
		this.listView = listView;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		listView.setAdapter(adapter);
	}
}
