/*
 * Loads remote images for an activity. It downloads through a VDownloader and wraps each request
 * in a BitmapLoadCallback, which decodes the file and posts the result to the UI thread.
 */
package org.prilarex.mobile.data.file;

import android.app.Activity;

public class VBitmapLoader {

	Activity mActivity;
	private VDownloader mDownloader;

	public VBitmapLoader(Activity activity) {
		mActivity = activity;
		mDownloader = new VDownloader(mActivity);
	}

	public void start() {
		mDownloader.start();
	}

	public void stop() {
		mDownloader.stop();
	}

	public void loadBitmap(String url, IVBitmapLoaderListener callback) {
		// The URL is passed twice, once to find or fetch the file and once for needLoadBitmap to
		// check later.
		mDownloader.download(url, new BitmapLoadCallback(this, callback, url));
	}

	public void cancelLoad(String url) {
		mDownloader.cancelDownload(url);
	}
}
