/*
 * Adds page selection and scroll progress (position, fractional offset, pixel offset) to the size
 * listener.
 */
package org.prilarex.mobile.ui.pager;

import org.prilarex.mobile.ui.widget.VViewPager;

public interface ViewPagerListener extends ViewPagerSizeListener {
	public void onPageSelected(VViewPager pager, int position);
	public void onPageScrolled(VViewPager pager, int position, float positionOffset, int positionOffsetPixels);
}
