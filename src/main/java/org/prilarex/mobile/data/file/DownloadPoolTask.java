/*
 * Fetches one URL over HTTP on a pool thread and stores the body in a new file in the app cache
 * directory. It then records the URL to path mapping in the downloader's database and reports the
 * local path, or any error, to the listener on that same pool thread.
 */
package org.prilarex.mobile.data.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.prilarex.utils.VUUIDUtil;
import org.prilarex.utils.threading.VRunLoopPoolRunnable;

class DownloadPoolTask extends VRunLoopPoolRunnable {

	final VDownloader downloader;
	final String url;
	final IVDownloadListener listener;

	DownloadPoolTask(VDownloader downloader, String url, IVDownloadListener listener) {
		this.downloader = downloader;
		this.url = url;
		this.listener = listener;
	}

	@Override
	public void run() {
		// Once running, the task drops its pending entry under the downloader's lock, so
		// cancelDownload no longer finds it.
		synchronized (downloader) {
			downloader.mPoolActions.remove(url);
		}
		try {
			URL realUrl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
			int statusCode = connection.getResponseCode();
			// Only status 200 counts as success; any other code, a redirect or a 404 for example,
			// goes to downloaderFailed with the code in its message.
			if (statusCode == 200) {
				// A fresh name from VUUIDUtil is used each time, so a repeated download of the
				// same URL writes a new file rather than overwriting the old one.
				String fileName = VUUIDUtil.getUUID();
				File file = new File(downloader.mContext.getCacheDir(), fileName);
				if (file.createNewFile()) {
					FileOutputStream os = new FileOutputStream(file);
					InputStream is = connection.getInputStream();
					int len = 4096;
					byte[] buffer = new byte[len];
					// Copies in chunks of up to 4096 bytes until read returns a non-positive
					// count, which means end of stream.
					while ((len = is.read(buffer)) > 0) {
						os.write(buffer, 0, len);
						os.flush();
					}
					os.close();
					is.close();
					connection.disconnect();
					// Recording before notifying means a later DownloadTask for this URL finds the
					// cached file instead of downloading it again.
					downloader.mDownloadDB.addRecord(url, file.getPath());
					listener.downloaderReadFile(file.getPath());
				}
			} else {
				listener.downloaderFailed(new Exception("http response code is " + connection.getResponseCode()));
			}
		} catch (Exception e) {
			listener.downloaderFailed(e);
		}
	}

}
