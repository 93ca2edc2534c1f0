/*
 * Runnable posted once an image has loaded: it shows the bitmap in the single image screen's view
 * and paints a black background behind it.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;

import com.v.zy.R;

class SingleImageSetRunnable implements Runnable {
    final SingleImageCallback callback;
    final Bitmap bitmap;

    SingleImageSetRunnable(SingleImageCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The bitmap is fixed at construction, so each runnable shows exactly the image it was
        // made with.
        this.callback.activity.imageView.setImageBitmap(this.bitmap);
        this.callback.activity.imageView.setBackgroundColor(this.callback.activity.getResources().getColor(R.color.black));
    }
}
