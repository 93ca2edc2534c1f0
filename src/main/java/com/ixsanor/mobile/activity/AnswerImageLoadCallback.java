package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;

import com.v.zy.mobile.listener.ImageLoadListener;

class AnswerImageLoadCallback implements ImageLoadListener {
    final AnswerPageChangeListener listener;
    final int position;

    AnswerImageLoadCallback(AnswerPageChangeListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        listener.activity.runOnUiThread(new AnswerBitmapShowRunnable(this, bitmap));
    }

    @Override
    public boolean onImageRequest(String path) {
        // Lets a download go ahead only if its URL belongs to the page now showing; for example,
        // with item 3 showing, item 2's URL yields false.
        int i = listener.activity.imageUrls.indexOf(path);
        int j = listener.activity.viewPager.getCurrentItem();
        return i == j;
    }

    @Override
    public void onImageError(int code, String msg) {
        listener.activity.handler.post(new AnswerImageErrorRunnable(this, code));
    }
}
