/*
 * Adds scroll-state and scroll-offset callbacks to page selection, each also passing the ViewPager
 * that raised it.
 */
package com.v.zy.mobile.listener;

import android.support.v4.view.ViewPager;

public interface PageScrollListener extends PageSelectListener{
	public void onPageScrollState(ViewPager viewPager, int state);

	public void onPageScrolled(ViewPager viewPager, int position, float positionOffset, int positionOffsetPixels);

}
