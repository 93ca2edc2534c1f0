/*
 * After all standard answer images finish, shows downloadNoButton and hides downloadButton.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class ShowContentTask implements Runnable {
	final ImageDownloadCallback owner;

	ShowContentTask(ImageDownloadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.downloadNoButton.setVisibility(View.VISIBLE);
		owner.activity.downloadButton.setVisibility(View.GONE);
	}
}
