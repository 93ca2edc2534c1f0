/*
 * Posted to the UI thread after a successful upload; it empties the activity's right-hand text and
 * removes it from the layout with GONE.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class ClearUploadPreviewTask implements Runnable {

	final ImageUploadListener listener;

	ClearUploadPreviewTask(ImageUploadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.rightText.setText("");
		listener.activity.rightText.setVisibility(View.GONE);
	}

}
