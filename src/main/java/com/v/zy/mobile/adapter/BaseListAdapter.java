/*
 * Supplies the shared list storage, the count and the item lookup for the concrete list adapters,
 * along with a way to swap in new items. Subclasses read the protected items and context fields
 * directly. updateItems passes the replacement data to ListUpdateRunnable on the activity's UI
 * thread.
 */
package com.v.zy.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected List<T> items;
	protected Context context;
	protected AbsListView listView;
	public BaseListAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return items != null?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return items == null?null:items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so an id follows the slot and not the item.
		return position;
	}
	
	/**
	 * The context must be an Activity or the cast throws ClassCastException; the swap is posted to
	 * run on the UI thread and not on the caller's thread.
	 */
	public synchronized void updateItems(List<T> items) {
		ListUpdateRunnable run = new ListUpdateRunnable(this, items);
		Activity activity = (Activity)context;
		activity.runOnUiThread(run);
	}

	public AbsListView getListView() {
		return listView;
	}

	public void setListView(AbsListView listView) {
		this.listView = listView;
	}

}
