/*
 * Runs on the downloader's single run loop. It serves a URL from the cache when the database has a
 * path whose file still exists, and otherwise hands the URL to the download pool.
 */
package org.prilarex.mobile.data.file;

import java.io.File;

class DownloadTask implements Runnable {

	final VDownloader downloader;
	final String url;
	final IVDownloadListener listener;

	DownloadTask(VDownloader downloader, String url, IVDownloadListener listener) {
		this.downloader = downloader;
		this.url = url;
		this.listener = listener;
	}

	@Override
	public void run() {
		// Removing the pending entry first means a cancel after this point no longer reaches this
		// task.
		synchronized (downloader) {
			downloader.mActions.remove(url);
		}
		String path = downloader.mDownloadDB.getPath(url);
		// The file check covers a record that outlived its cache file. Such a record leads to a
		// new download, which then replaces the stored path.
		if (path != null && new File(path).exists()) {
			listener.downloaderReadFile(path);
		} else {
			downloader.addDownloadTask(url, listener);
		}
	}

}
