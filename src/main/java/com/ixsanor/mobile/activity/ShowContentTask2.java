/*
 * Runnable posted after all standard-answer images are cached. It shows downloadBtnNo and hides
 * the download button.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class ShowContentTask2 implements Runnable {
    final ImageDownloadProgressListener owner;

    ShowContentTask2(ImageDownloadProgressListener helper) {
        owner = helper;
    }

    public void run() {
        owner.activity.downloadBtnNo.setVisibility(View.VISIBLE);
        owner.activity.downloadBtn.setVisibility(View.GONE);
    }
}
