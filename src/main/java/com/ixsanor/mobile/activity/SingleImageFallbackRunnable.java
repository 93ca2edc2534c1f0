/*
 * Runnable posted after an image error that puts a fixed drawable into the single image screen's
 * view in place of the failed picture.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.R;

class SingleImageFallbackRunnable implements Runnable {
    final SingleImageCallback callback;

    SingleImageFallbackRunnable(SingleImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.imageView.setImageResource(R.drawable.img_answer);
    }
}
