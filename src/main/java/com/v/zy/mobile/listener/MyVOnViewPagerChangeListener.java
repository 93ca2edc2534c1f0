/*
 * Forwards ViewPager page-change events to a PageSelectListener along with the MyViewPager and the
 * previous position; scroll events reach it only if it also implements PageScrollListener.
 */
package com.v.zy.mobile.listener;

import android.support.v4.view.ViewPager;

import com.v.zy.mobile.view.MyViewPager;

public class MyVOnViewPagerChangeListener implements ViewPager.OnPageChangeListener {
	private PageSelectListener pageListener;
	private PageScrollListener scrollListener;
	private MyViewPager viewPager;
	private int lastPosition;
	
	public MyVOnViewPagerChangeListener(PageSelectListener listener, MyViewPager viewPager) {
		pageListener = listener;
		
		if(pageListener instanceof PageScrollListener){
			scrollListener = (PageScrollListener)pageListener;
		}
		
		this.viewPager = viewPager;
		
		// -1 means no page has been selected yet, so the first selection reports -1 as the old
		// position.
		lastPosition = -1;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if(scrollListener != null){
			scrollListener.onPageScrolled(viewPager, position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		pageListener.onPageSelected(viewPager, lastPosition, position);
		// Updated only after the callback, so selecting page 2 after page 0 reports (0, 2).
		lastPosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if(scrollListener != null){
			scrollListener.onPageScrollState(viewPager, state);
		}
		
	}

}
