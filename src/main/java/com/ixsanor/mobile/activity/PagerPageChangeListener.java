/*
 * Reacts to pager page changes by releasing an older page's image and scheduling a load of the new
 * page. pendingPosition keeps the page just left, so its bitmap is freed on the following change
 * rather than at once. A load is scheduled only while configChanging is set or when position
 * equals currentPage minus one.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.v.zy.mobile.listener.PageSelectListener;
import com.v.zy.mobile.view.MyVScaleImageView;

class PagerPageChangeListener implements PageSelectListener {

	final VZyAnswerInfoActivity activity;
	
    PagerPageChangeListener(VZyAnswerInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageSelected(ViewPager pager, int previousPosition, int position) {
		LogUtils.e("------var2:="+previousPosition+"---------var3:="+position);
		
		// A previousPosition of -1 means there was no earlier page, so nothing is released.
		if (previousPosition != -1) {
			// 恢复加载中的图片，并从缓存中移除回收
			if (activity.pendingPosition != -1 && activity.pendingPosition != position) {
				// Runs only when a page is pending and it is not the page now selected, so
				// returning to it keeps its bitmap.
				View iV = activity.viewPager.getPageView(previousPosition);
				if (iV != null) {
					MyVScaleImageView vV = (MyVScaleImageView)iV.findViewById(R.id.image);
					vV.setImageBitmap(activity.loadingBitmap);
				}
				if (activity.bitmapCache != null && activity.pagePaths != null && activity.bitmapCache.get(activity.pagePaths.get(activity.pendingPosition)) != null) {
					Bitmap bitmap = activity.bitmapCache.remove(activity.pagePaths.get(activity.pendingPosition));
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
			activity.pendingPosition = previousPosition;
			activity.imageDownloader.removeTask(activity.pagePaths.get(previousPosition));
		}
		
        if (activity.configChanging || position == activity.currentPage - 1) {
        	activity.saveProgress(position);
        	// Delay is 10 ms during a configuration change and 200 ms otherwise; setting
        	// configChanging below makes the next selection schedule a load too.
        	activity.postDelayed2(new LoadCurrentPageTask(this, position), activity.configChanging ? 10 : 200);
        	activity.configChanging = true;
        }
    }
}
