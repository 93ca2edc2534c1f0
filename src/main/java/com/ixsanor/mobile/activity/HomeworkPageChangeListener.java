/*
 * Keeps the banner's indicator checks in step with the selected page and makes the pager loop. The
 * adapter holds one extra page at each end, and when scrolling comes to rest on one of them the
 * pager jumps, without animation, to the matching real page.
 */
package com.ixsanor.mobile.activity;

import android.support.v4.view.ViewPager;

class HomeworkPageChangeListener implements ViewPager.OnPageChangeListener{
	final VZySummerHomeworkActivity activity;
	HomeworkPageChangeListener(VZySummerHomeworkActivity a){
		activity = a;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Positions 0 and 1 both check the first indicator, 2 checks the second, and anything
		// higher checks the third.
		if(position <= 1)
			activity.check1.setChecked(true);
		else if(position == 2)
			activity.check2.setChecked(true);
		else
			activity.check3.setChecked(true);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 状态0表示静止，此时在首尾页之间跳转实现循环
		if (state == 0){
			int currentItem = activity.pager.getCurrentItem();
			// Example: with 5 adapter pages, count is 3. Resting on page 0 jumps to page 3, and
			// resting on page 4 jumps to page 1.
			int count = activity.pager.getAdapter().getCount() - 2;
			
			if(currentItem == 0)
				activity.pager.setCurrentItem(count, false);
			else if(currentItem > count)
				activity.pager.setCurrentItem(1, false);
		}
	}

}
