/*
 * Wraps a call to gridView.setAdapter(adapter) in a Runnable so the call can be queued and run
 * later.
 */
package org.prilarex.mobile.ui.utils;

import android.widget.GridView;

import org.prilarex.mobile.ui.adapter.ListItemAdapter;

final class GridViewAdapterSetter implements Runnable {
	final GridView gridView;
	final ListItemAdapter adapter;

	GridViewAdapterSetter(GridView gridView, ListItemAdapter adapter) {
		this.gridView = gridView;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		gridView.setAdapter(adapter);
	}
}
