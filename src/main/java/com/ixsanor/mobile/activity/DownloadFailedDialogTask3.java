/*
 * Runnable that opens a confirm dialog on its listener's activity. The dialog says the download
 * failed and asks the user to download again.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.dialog.VZyConfirmDialog;

class DownloadFailedDialogTask3 implements Runnable {
    final AnswerDownloadListener owner;

    DownloadFailedDialogTask3(AnswerDownloadListener listener) {
        owner = listener;
    }

    public void run() {
        VZyConfirmDialog dialog = new VZyConfirmDialog(owner.activity, "下载失败", "请重新下载", true);
        owner.activity.openPage(dialog);
    }
}
