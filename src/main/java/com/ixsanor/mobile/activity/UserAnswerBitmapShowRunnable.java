/*
 * Caches a bitmap loaded for one user-answer page, then renders it through the activity's
 * loadPage.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;

class UserAnswerBitmapShowRunnable implements Runnable {
    final UserAnswerImageLoadCallback callback;
    final Bitmap bitmap;
    UserAnswerBitmapShowRunnable(UserAnswerImageLoadCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The stored bitmap lets UserAnswerPageChangeListener show this page from cache on a
        // revisit instead of downloading again.
        callback.listener.activity.bitmaps[callback.position] = bitmap;
        callback.listener.activity.loadPage(callback.listener.activity.bitmaps[callback.position], callback.position);
    }
}
