/*
 * Keeps the pager's indicator buttons in step with the page and makes the pager loop, with page 0
 * and the last page acting as wrap-around edges.
 */
package com.ixsanor.mobile.activity;

import android.support.v4.view.ViewPager;

class SummerHWPageChangeListener implements ViewPager.OnPageChangeListener {
    final VZySearchSummerHWActivity activity;

    SummerHWPageChangeListener(VZySearchSummerHWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 and 1 both check the first button, and positions above 4 change no button.
        if (position <= 1) {
            this.activity.check1.setChecked(true);
        } else if (position == 2) {
            this.activity.check2.setChecked(true);
        } else if (position == 3) {
            this.activity.check3.setChecked(true);
        } else if (position == 4) {
            this.activity.check4.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is SCROLL_STATE_IDLE. With 6 pages the real pages are 1 to 4, so resting on 0
        // jumps to 4 and resting on 5 jumps to 1, without animation.
        if (state == 0) {
            int currentItem = this.activity.vp.getCurrentItem();
            int totalPageCount = this.activity.vp.getAdapter().getCount() - 2;
            if (currentItem == 0) {
                this.activity.vp.setCurrentItem(totalPageCount, false);
            } else if (currentItem > totalPageCount) {
                this.activity.vp.setCurrentItem(1, false);
            }
        }
    }
}
