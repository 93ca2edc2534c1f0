/*
 * Posted by ImageDownloadCallback2 when a standard-answer image fails; it opens a confirm dialog
 * on that callback's activity saying the download failed and asking to retry.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.dialog.VZyConfirmDialog;

class ImageDownloadFailedDialogTask implements Runnable {

	final ImageDownloadCallback2 callback;

	ImageDownloadFailedDialogTask(ImageDownloadCallback2 callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		final VZyConfirmDialog dialog = new VZyConfirmDialog(callback.activity,
				"下载失败", "请重新下载", true);
		callback.activity.openPage(dialog);
	}

}
