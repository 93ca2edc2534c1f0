/*
 * Receives a view pager's page width and height when its page size changes.
 */
package org.prilarex.mobile.ui.pager;

import org.prilarex.mobile.ui.widget.VViewPager;

public interface ViewPagerSizeListener {
	public void onPageSizeChanged(VViewPager pager, int pageWidth, int pageHeight);
}
