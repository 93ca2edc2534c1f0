/*
 * Success path of an image load, run on the UI thread. It puts the downloaded bitmap into the
 * task's image view and requests a new layout for it.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;

class ShowLoadedBitmapTask implements Runnable {

	final ImageLoadCallback parent;
	final Bitmap bitmap;
	
    ShowLoadedBitmapTask(ImageLoadCallback parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }
    
	@Override
	public void run() {
		parent.parent.imageView.setImageBitmap(bitmap);
		parent.parent.imageView.requestLayout();
	}
}
