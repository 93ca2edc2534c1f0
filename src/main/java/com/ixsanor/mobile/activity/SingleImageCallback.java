/*
 * Image load listener for the single image screen. It accepts each request and hands each result
 * to the UI thread. A loaded bitmap is shown through SingleImageSetRunnable, and an error shows a
 * fixed picture through SingleImageFallbackRunnable.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;

import com.v.zy.mobile.listener.ImageLoadListener;

class SingleImageCallback implements ImageLoadListener {
    final VZyShowSingleImageActivity activity;

    SingleImageCallback(VZyShowSingleImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onImageRequest(String url) {
        return true;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        this.activity.postToUi(new SingleImageSetRunnable(this, bitmap));
    }

    @Override
    public void onImageError(int errorCode, String errorMessage) {
        this.activity.postToUi(new SingleImageFallbackRunnable(this));
    }
}
