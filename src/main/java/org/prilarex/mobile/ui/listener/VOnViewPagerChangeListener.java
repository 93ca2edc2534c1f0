/*
 * Adapts ViewPager page-change events for a VViewPager. Every selection goes to the size listener
 * with the previous and new positions. Scroll and selection events also go to that listener when
 * it implements ViewPagerListener.
 */
package org.prilarex.mobile.ui.listener;

import android.support.v4.view.ViewPager;

import org.prilarex.mobile.ui.pager.ViewPagerListener;
import org.prilarex.mobile.ui.pager.ViewPagerSizeListener;
import org.prilarex.mobile.ui.widget.VViewPager;

public class VOnViewPagerChangeListener implements ViewPager.OnPageChangeListener
{
	private ViewPagerSizeListener sizeListener;
	private ViewPagerListener pageListener;
	private VViewPager pager;
	private int lastPosition;
	
	public VOnViewPagerChangeListener(ViewPagerSizeListener sizeListener, VViewPager pager)
	{
		this.sizeListener = sizeListener;
		if (this.sizeListener instanceof ViewPagerListener)
			pageListener = (ViewPagerListener)this.sizeListener;
		this.pager = pager;
		// -1 marks that no page has been selected yet.
		lastPosition = -1;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		if (pageListener != null)
			pageListener.onPageScrolled(pager, position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position)
	{
		sizeListener.onPageSizeChanged(pager, lastPosition, position);
		// Stored only after the size callback, so selecting page 0 then page 2 reports (-1, 0) and
		// then (0, 2).
		lastPosition = position;
		if (pageListener != null)
			pageListener.onPageSelected(pager, position);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

}
