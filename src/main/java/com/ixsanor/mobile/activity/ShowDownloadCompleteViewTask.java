/*
 * Posted by ImageDownloadCallback2 after the last standard-answer image; it shows downloadButtonNo
 * and hides downloadButton on the book info screen.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class ShowDownloadCompleteViewTask implements Runnable {

	final ImageDownloadCallback2 callback;

	ShowDownloadCompleteViewTask(ImageDownloadCallback2 callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.downloadButtonNo
				.setVisibility(View.VISIBLE);
		callback.activity.downloadButton.setVisibility(View.GONE);
	}

}
