/*
 * Delivers a download failure to the listener of a BitmapLoadCallback; the callback posts it
 * through its activity so that loadFailed runs on the UI thread.
 */
package org.prilarex.mobile.data.file;

class BitmapFailedRunnable implements Runnable {

	final BitmapLoadCallback callback;
	final Exception exception;

	BitmapFailedRunnable(BitmapLoadCallback callback, Exception exception) {
		this.callback = callback;
		this.exception = exception;
	}

	@Override
	public void run() {
		callback.listener.loadFailed(exception);
	}

}
