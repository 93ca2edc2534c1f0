/*
 * Carries the result of an image download back to a LoadImageTask. A loaded bitmap is first cached
 * under the task's path and then shown on the UI thread. An error puts the fallback bitmap in its
 * place, also on the UI thread.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;

import com.v.zy.mobile.listener.ImageLoadListener;

class ImageLoadCallback implements ImageLoadListener {

	final LoadImageTask parent;
	
    ImageLoadCallback(LoadImageTask parent) {
        this.parent = parent;
    }
    
	@Override
	public void onImageLoaded(Bitmap bitmap) {
		parent.activity.cacheBitmap(parent.imagePath, bitmap);
		parent.activity.runOnUiThread(new ShowLoadedBitmapTask(this, bitmap));
	}

	@Override
	public boolean onImageRequest(String imageUrl) {
		return true;
	}

	@Override
	public void onImageError(int statusCode, String errorText) {
		parent.activity.runOnUiThread(new ShowDefaultBitmapTask(this));
	}
}
