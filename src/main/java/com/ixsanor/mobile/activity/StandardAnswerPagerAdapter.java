/*
 * Pager adapter for the standard answer screen that serves pages from the activity's prepared
 * pageViews list. A page view is added when the pager asks for it and removed when the pager
 * destroys it. The view itself is the key object that isViewFromObject compares.
 */
package com.ixsanor.mobile.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class StandardAnswerPagerAdapter extends PagerAdapter {
    final VZyShowStandardAnswerActivity activity;

    StandardAnswerPagerAdapter(VZyShowStandardAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.pageViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is rebuilt
        // rather than kept.
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.activity.pageViews.get(position);
        container.addView(view, 0);
        // Each newly attached page is handed the loading bitmap for its position right away.
        this.activity.showPageImage(this.activity.loadingBitmap, position);
        return view;
    }
}
