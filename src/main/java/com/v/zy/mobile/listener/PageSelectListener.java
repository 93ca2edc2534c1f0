/*
 * Reports a ViewPager selection with both the previous and the new page id.
 */
package com.v.zy.mobile.listener;

import android.support.v4.view.ViewPager;

public interface PageSelectListener {
	void onPageSelected(ViewPager viewPager, int lastSelectedPageId, int pageId) ;
}
