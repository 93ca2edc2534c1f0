package com.ixsanor.mobile.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class TestPaperPagerAdapter extends PagerAdapter {
    final VZyShowTestPaperActivity activity;
    TestPaperPagerAdapter(VZyShowTestPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
        // existing ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = activity.pageViews.get(position);
        container.addView(view, 0);
        activity.showPageImage(activity.bitmaps[position] != null ? activity.bitmaps[position] : activity.blankBitmap, position);
        return view;
    }
}
