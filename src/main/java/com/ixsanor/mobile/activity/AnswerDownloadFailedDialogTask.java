/*
 * Posted by UserAnswerDownloadCallback on an image error; it opens a confirm dialog on that
 * callback's activity saying the download failed and asking to download again.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.dialog.VZyConfirmDialog;

class AnswerDownloadFailedDialogTask implements Runnable {

	final UserAnswerDownloadCallback callback;

	AnswerDownloadFailedDialogTask(UserAnswerDownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		final VZyConfirmDialog dialog2 = new VZyConfirmDialog(
				callback.activity, "下载失败",
				"请重新下载", true);

		callback.activity.openPage(dialog2);
	}

}
