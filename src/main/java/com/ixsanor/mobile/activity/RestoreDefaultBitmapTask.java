/*
 * Runnable that puts the activity's loading bitmap back into one image view. It reads the bitmap
 * from the activity when it runs, not when it is built.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.view.MyVScaleImageView;

class RestoreDefaultBitmapTask implements Runnable {

	final VZyAnswerInfoActivity.PagePagerAdapter parent;
	final MyVScaleImageView imageView;
	
    RestoreDefaultBitmapTask(VZyAnswerInfoActivity.PagePagerAdapter parent, MyVScaleImageView imageView) {
        this.parent = parent;
        this.imageView = imageView;
    }
    
	@Override
	public void run() {
		imageView.setImageBitmap(parent.activity.loadingBitmap);
	}
}
