/*
 * Runnable posted when a standard-answer image fails to load. It opens a confirm dialog on the
 * practice activity saying the download failed and asking the user to download again.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.dialog.VZyConfirmDialog;

class DownloadErrorDialogTask implements Runnable {
    final ImageDownloadProgressListener owner;

    DownloadErrorDialogTask(ImageDownloadProgressListener helper) {
        owner = helper;
    }

    public void run() {
        VZyConfirmDialog dialog = new VZyConfirmDialog(owner.activity, "下载失败", "请重新下载", true);
        owner.activity.openPage(dialog);
    }
}
