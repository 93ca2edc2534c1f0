/*
 * View pager that keeps a map from page position to page view; callers fill, read and clear it by
 * position.
 */
package com.v.zy.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.mibetra.mobile.VZyViewPager;

public class MyViewPager extends VZyViewPager {

	private SparseArray<View> cachedViews = new SparseArray<View>();

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void putCachedView(View view, int position) {
		cachedViews.put(position, view);
	}

	/**
	 * Returns null when nothing is stored at that position; getPageView below reads the same map.
	 */
	public View getCachedView(int position) {
		return cachedViews.get(position);
	}

	public void removeCachedView(int position) {
		cachedViews.remove(position);
	}

	public View getPageView(int position) {
		return cachedViews.get(position);
	}
}
