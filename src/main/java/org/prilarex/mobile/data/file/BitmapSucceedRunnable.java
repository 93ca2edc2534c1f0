/*
 * Delivers a decoded bitmap to the listener of a BitmapLoadCallback; it is posted through the
 * activity so that loadSucceed runs on the UI thread.
 */
package org.prilarex.mobile.data.file;

import android.graphics.Bitmap;

class BitmapSucceedRunnable implements Runnable {

	final BitmapLoadCallback callback;
	final Bitmap bitmap;

	BitmapSucceedRunnable(BitmapLoadCallback callback, Bitmap bitmap) {
		this.callback = callback;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		callback.listener.loadSucceed(bitmap);
	}
}
