/*
 * Posted by StandardAnswerDownloadListener when the standard-answer request fails; it opens a
 * confirm dialog on the listener's activity saying the download failed and asking to retry.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.dialog.VZyConfirmDialog;

class DownloadFailedDialogTask2 implements Runnable {

	final StandardAnswerDownloadListener listener;

	DownloadFailedDialogTask2(StandardAnswerDownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		final VZyConfirmDialog dialog = new VZyConfirmDialog(listener.activity,
				"下载失败", "请重新下载", true);
		listener.activity.openPage(dialog);
	}

}
