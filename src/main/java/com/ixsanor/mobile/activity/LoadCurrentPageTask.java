/*
 * Runnable that reloads the image for one pager position. It finds that page's view, shows the
 * loading bitmap at once, then starts loading the page's path into the same image view.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.v.zy.mobile.view.MyVScaleImageView;

class LoadCurrentPageTask implements Runnable {

	final PagerPageChangeListener parent;
	final int position;
	
	LoadCurrentPageTask(PagerPageChangeListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }
    
	@Override
	public void run() {
		// A null pager or a null page view leaves that position untouched.
		if (parent.activity.viewPager != null) {
			View oImageLayout = parent.activity.viewPager.getPageView(position);
			LogUtils.e(""+oImageLayout+"---------------------");
			if (oImageLayout != null) {
				MyVScaleImageView itemView = (MyVScaleImageView)oImageLayout.findViewById(R.id.image);
				// `position` must be a valid index into pagePaths, or `get` throws.
				LogUtils.e("***************************"+parent.activity.pagePaths.get(position));
				itemView.setImageBitmap(parent.activity.loadingBitmap);
				parent.activity.loadImageInto(parent.activity.pagePaths.get(position), itemView);
			}
		}
	}
}
