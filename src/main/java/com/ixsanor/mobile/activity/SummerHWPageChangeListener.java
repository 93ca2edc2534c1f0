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
        if (position <= 1) {
            this.activity.firstTabButton.setChecked(true);
        } else if (position == 2) {
            this.activity.secondTabButton.setChecked(true);
        } else if (position == 3) {
            this.activity.thirdTabButton.setChecked(true);
        } else if (position == 4) {
            this.activity.fourthTabButton.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 0) {
            int currentItem = this.activity.viewPager.getCurrentItem();
            int totalPageCount = this.activity.viewPager.getAdapter().getCount() - 2;
            if (currentItem == 0) {
                this.activity.viewPager.setCurrentItem(totalPageCount, false);
            } else if (currentItem > totalPageCount) {
                this.activity.viewPager.setCurrentItem(1, false);
            }
        }
    }
}
