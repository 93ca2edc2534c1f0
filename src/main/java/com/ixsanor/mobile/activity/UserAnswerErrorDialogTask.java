/*
 * Runnable posted when a user-answer image fails to load. It opens a confirm dialog saying the
 * download failed and asking the user to download again.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.dialog.VZyConfirmDialog;

class UserAnswerErrorDialogTask implements Runnable {
    final UserAnswerDownloadListener owner;

    UserAnswerErrorDialogTask(UserAnswerDownloadListener helper) {
        owner = helper;
    }

    public void run() {
        VZyConfirmDialog dialog = new VZyConfirmDialog(owner.activity, "下载失败", "请重新下载", true);
        owner.activity.openPage(dialog);
    }
}
