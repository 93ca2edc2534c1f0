/*
 * Measures the praise view's width once, just before a draw. It unregisters itself, stores the
 * width on the adapter and refreshes the list; returning false cancels the current draw pass.
 */
package com.v.zy.mobile.adapter;

import android.view.ViewTreeObserver;

class WidthPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final ComplaintAdapter adapter;
	WidthPreDrawListener(final ComplaintAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public boolean onPreDraw() {
		adapter.holder.praise.getViewTreeObserver().removeOnPreDrawListener(this);
		adapter.viewWidth = adapter.holder.praise.getWidth();
	    adapter.notifyDataSetChanged();
		return false;
	}
}
