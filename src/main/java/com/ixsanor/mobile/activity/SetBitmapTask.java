/*
 * Runnable that shows a ready bitmap in an image view. It then requests a layout so the view is
 * measured again for the new bitmap.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;

import com.v.zy.mobile.view.MyVScaleImageView;

class SetBitmapTask implements Runnable {

	final VZyAnswerInfoActivity activity;
	final MyVScaleImageView imageView;
	final Bitmap bitmap;
	
    SetBitmapTask(VZyAnswerInfoActivity activity, MyVScaleImageView imageView, Bitmap bitmap) {
        this.activity = activity;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }
    
	@Override
	public void run() {
		imageView.setImageBitmap(bitmap);
		imageView.requestLayout();
	}
}
