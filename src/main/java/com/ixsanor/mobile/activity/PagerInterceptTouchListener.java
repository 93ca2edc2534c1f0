/*
 * Decides for the view pager whether a swipe over the current page is taken here or passed on to
 * the zoomable image. It returns true only when the image cannot scroll further in the direction
 * the swipe would reveal, so hidden image content is panned first.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.v.zy.mobile.listener.GestureListener;
import com.v.zy.mobile.view.MyVScaleImageView;

class PagerInterceptTouchListener implements GestureListener {

	final VZyAnswerInfoActivity activity;
	
    PagerInterceptTouchListener(VZyAnswerInfoActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public boolean onToggle(boolean swipeLeft) {
		LogUtils.e(" mPager.setOnInterceptTouchListener------"+swipeLeft);
		// The result stays false when the current page has no view.
		boolean iRes = false;
		View oImageLayout = activity.viewPager.getPageView(activity.viewPager.getCurrentItem());
		if (oImageLayout != null) {
			MyVScaleImageView itemView = (MyVScaleImageView)oImageLayout.findViewById(R.id.image);
			if (swipeLeft) {//若是左滑
				//如果向右滑动存在隐藏区域，就事件传递出去；否则就在这里被截获
				iRes = !itemView.canScrollRight();
			} else {//若是右滑
				//如果向左滑动存在隐藏区域，就事件传递出去；否则就在这里被截获
				iRes = !itemView.canScrollLeft();
			}
		}
		return iRes;
	}
}
