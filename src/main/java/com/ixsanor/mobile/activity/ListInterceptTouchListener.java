/*
 * Answers a swipe check for the zoom list from the image in its first visible row. It returns true
 * only when that row exists and its image is not scaled. The swipe direction is logged but does
 * not affect the result.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.v.zy.mobile.listener.GestureListener;
import com.v.zy.mobile.view.MyVScaleImageView;

class ListInterceptTouchListener implements GestureListener {

	final VZyAnswerInfoActivity activity;
	
    ListInterceptTouchListener(VZyAnswerInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onToggle(boolean swipeLeft) {
		LogUtils.e("MyIVViewPagerOnInterceptTouchListener---------------------"+swipeLeft);
		int first = activity.zoomListView.getFirstVisiblePosition();
		int last = activity.zoomListView.getLastVisiblePosition();
		LogUtils.e(" zoomListView.getLastVisiblePosition():="+activity.zoomListView.getLastVisiblePosition()+"-----------zoomListView.getFirstVisiblePosition():="+activity.zoomListView.getFirstVisiblePosition());
		// An empty list reports a last position of first minus one, for example 0 and -1, so the
		// lookup is skipped and false is returned.
		if (first <= last) {
			// Rows are found by a tag equal to their position, and a row with no view falls
			// through to false.
			View oImageLayout = activity.zoomListView.findViewWithTag(first);
			if (oImageLayout != null) {
				MyVScaleImageView itemView = (MyVScaleImageView) oImageLayout.findViewById(R.id.image);
				return !itemView.isScaled();
			}
		}
		return false;
	}
}
