/*
 * Stores a bitmap loaded for one answer page in the activity's bitmaps array, then shows that page
 * image from the stored slot.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;

class AnswerBitmapShowRunnable implements Runnable {
    final AnswerImageLoadCallback callback;
    final Bitmap bitmap;
    AnswerBitmapShowRunnable(AnswerImageLoadCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The slot index is the page position the callback captured when it was created, so each
        // page keeps its own bitmap.
        callback.listener.activity.bitmaps[callback.position] = bitmap;
        callback.listener.activity.showPageImage(callback.listener.activity.bitmaps[callback.position], callback.position);
    }
}
