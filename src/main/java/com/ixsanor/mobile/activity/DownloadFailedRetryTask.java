/*
 * Posted by ImageDownloadCallback after an image error; opens a confirm dialog on the activity
 * that tells the user the download failed.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.dialog.VZyConfirmDialog;

class DownloadFailedRetryTask implements Runnable {
	final ImageDownloadCallback owner;

	DownloadFailedRetryTask(ImageDownloadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		VZyConfirmDialog dialog = new VZyConfirmDialog(owner.activity, "下载失败", "请重新下载", true);

		owner.activity.openPage(dialog);
	}
}
