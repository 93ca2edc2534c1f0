/*
 * Stores a bitmap loaded for one test-paper page in the activity's bitmaps array and then shows
 * that page image.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;

class TestPaperBitmapShowRunnable implements Runnable {
    final TestPaperImageLoadCallback callback;
    final Bitmap bitmap;
    TestPaperBitmapShowRunnable(TestPaperImageLoadCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The array slot is the page position held by the callback, so each page keeps its own
        // bitmap.
        callback.listener.activity.bitmaps[callback.position] = bitmap;
        callback.listener.activity.showPageImage(callback.listener.activity.bitmaps[callback.position], callback.position);
    }
}
