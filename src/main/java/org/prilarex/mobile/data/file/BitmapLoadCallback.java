/*
 * Bridges a finished download to a bitmap listener. It is called on the downloader's worker
 * thread, decodes the local file there, and hands the result or the error to the UI thread through
 * the loader's activity.
 */
package org.prilarex.mobile.data.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class BitmapLoadCallback implements IVDownloadListener {

	final VBitmapLoader loader;
	final IVBitmapLoaderListener listener;
	final String path;

	BitmapLoadCallback(VBitmapLoader loader, IVBitmapLoaderListener listener, String path) {
		this.loader = loader;
		this.listener = listener;
		this.path = path;
	}

	@Override
	public void downloaderReadFile(String localPath) {
		// The question is asked with the requested URL, not the local file, and on the worker
		// thread. If it answers false, nothing is decoded and no callback of any kind follows.
		if (listener.needLoadBitmap(path)) {
			// BitmapFactory returns null for a file it cannot decode, so loadSucceed may receive
			// null.
			Bitmap bitmap = BitmapFactory.decodeFile(localPath);
			loader.mActivity.runOnUiThread(new BitmapSucceedRunnable(this, bitmap));
		}
	}

	@Override
	public void downloaderFailed(Exception e) {
		loader.mActivity.runOnUiThread(new BitmapFailedRunnable(this, e));
	}

}
