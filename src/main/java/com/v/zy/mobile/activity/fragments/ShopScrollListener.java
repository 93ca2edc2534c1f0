/*
 * Scroll listener for the shop list. It shows the fast-scroll area once the user is past the ninth
 * item, shows the button when idle or the position count while moving, and keeps the count text
 * current.
 */
package com.v.zy.mobile.activity.fragments;

import android.view.View;
import android.widget.AbsListView;

class ShopScrollListener implements AbsListView.OnScrollListener {

	final VZyShopFragment fragment;

	ShopScrollListener(VZyShopFragment fragment) {
		this.fragment = fragment;
	}

	// 列表前两项为下拉头和轮播图
	private int lastItemPosition(AbsListView view) {
		// For example, a last visible position of 12 gives item 11.
		return view.getLastVisiblePosition() - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Below item 9 the whole fast-scroll area is hidden.
		if (lastItemPosition(view) < 9) {
			fragment.fastScrollContainer.setVisibility(View.GONE);
			return;
		}
		fragment.fastScrollContainer.setVisibility(View.VISIBLE);
		if (scrollState == SCROLL_STATE_IDLE) {
			fragment.fastScrollButton.setVisibility(View.VISIBLE);
			fragment.fastScrollCountContainer.setVisibility(View.GONE);
		} else {
			fragment.fastScrollButton.setVisibility(View.GONE);
			fragment.fastScrollCountContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onScroll(AbsListView view, int first, int count, int total) {
		// The numerator is capped at the number of recommends and never negative: last 11 with 8
		// recommends shows 8/8.
		int last = Math.min(lastItemPosition(view), fragment.recommends.getCount());
		fragment.denominatorView.setText(String.valueOf(fragment.recommends.getCount()));
		fragment.numeratorView.setText(String.valueOf(Math.max(last, 0)));
	}
}
