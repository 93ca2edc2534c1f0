package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.ImageLoadListener;

class TestPaperImageLoadCallback implements ImageLoadListener {
    final TestPaperPageChangeListener listener;
    final int position;

    TestPaperImageLoadCallback(TestPaperPageChangeListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        listener.activity.runOnUiThread(new TestPaperBitmapShowRunnable(this, bitmap));
    }

    @Override
    public boolean onImageRequest(String path) {
        // Download paths are testPaperUrl plus the relative entry in imageUrls, so the prefix is
        // stripped before lookup; the download goes ahead only for the page currently showing.
        int i = listener.activity.imageUrls.indexOf(path.substring(AppState.testPaperUrl.length()));
        int j = listener.activity.viewPager.getCurrentItem();
        return i == j;
    }

    @Override
    public void onImageError(int code, String msg) {
        System.out.println(code+"   "+msg);
    }
}
