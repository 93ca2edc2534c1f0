/*
 * Fetches images by URL on a pool of three threads and keeps each file in a folder under the app's
 * external pictures directory, so later requests decode from disk without a network call. Each job
 * is tracked by URL in tasks so it can be cancelled, and it removes its own entry when done.
 * Bitmaps and errors go to the listener on the worker thread.
 */
package com.v.zy.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.v.zy.mobile.listener.ImageLoadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 答案图片下载：先查本地文件，没有则下载保存到本地目录后解码
 */
public class DownloadImageUtil {

	private final File saveDir;
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Map<String, Future<?>> tasks = new HashMap<String, Future<?>>();

	public DownloadImageUtil(Context context, String folder) {
		File root = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		saveDir = new File(root, folder.replace("://", "_"));
	}

	public void download(final String url, final ImageLoadListener listener) {
		// A listener can refuse the request by returning false from onImageRequest; with a null
		// listener the download always runs.
		if (listener != null && !listener.onImageRequest(url)) {
			return;
		}
		Future<?> future = executor.submit(new Runnable() {
			@Override
			public void run() {
				try {
					File file = getFile(url);
					// Only a missing file triggers a download; an existing file is decoded as it
					// is.
					if (!file.exists()) {
						save(url, file);
					}
					BitmapFactory.Options options = new BitmapFactory.Options();
					// RGB_565 uses two bytes per pixel instead of four, halving memory but
					// dropping alpha.
					options.inPreferredConfig = Bitmap.Config.RGB_565;
					Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
					if (bitmap == null) {
						// An undecodable file is deleted so the next request downloads it again.
						file.delete();
						if (listener != null)
							listener.onImageError(-1, "decode failed: " + url);
					} else if (listener != null) {
						listener.onImageLoaded(bitmap);
					}
				} catch (Exception e) {
					if (listener != null)
						listener.onImageError(-1, e.getMessage());
				} finally {
					// Runs on success, error and cancel alike, so finished jobs leave the map.
					synchronized (tasks) {
						tasks.remove(url);
					}
				}
			}
		});
		// A second request for the same URL replaces the tracked Future, so cancel then reaches
		// only the newer job.
		synchronized (tasks) {
			tasks.put(url, future);
		}
	}

	public void downloadImage(String url, ImageLoadListener listener) {
		download(url, listener);
	}

	public void loadImage(String url, ImageLoadListener listener) {
		download(url, listener);
	}

	public File getFile(String url) {
		// The name is the text after the last slash, e.g. .../a/b.jpg gives b.jpg; a URL ending in
		// a slash falls back to its hash code.
		String name = url.substring(url.lastIndexOf('/') + 1);
		if (name.length() == 0) {
			name = String.valueOf(url.hashCode());
		}
		return new File(saveDir, name);
	}

	private void save(String url, File file) throws Exception {
		if (!saveDir.exists()) {
			saveDir.mkdirs();
		}
		// Data goes to a .tmp file and is renamed only after a full copy, so an interrupted
		// download does not leave a partial file under the final name.
		File temp = new File(file.getAbsolutePath() + ".tmp");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setReadTimeout(30 * 1000);
		InputStream in = null;
		OutputStream out = null;
		try {
			// Any status other than 200 becomes an exception, which the job reports to
			// onImageError.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("http " + conn.getResponseCode() + ": " + url);
			}
			in = conn.getInputStream();
			out = new FileOutputStream(temp);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				// Checked once per buffer so cancel(true) from removeTask or cancelAll stops the
				// copy; the temp file is then deleted in finally.
				if (Thread.currentThread().isInterrupted()) {
					throw new InterruptedException();
				}
				out.write(buffer, 0, len);
			}
			// Closed and nulled before the rename so finally does not close it a second time.
			out.close();
			out = null;
			temp.renameTo(file);
		} finally {
			if (in != null)
				in.close();
			if (out != null)
				out.close();
			// After a successful rename the temp path no longer exists, so this delete only
			// matters on failure.
			temp.delete();
			conn.disconnect();
		}
	}

	public void removeTask(String url) {
		Future<?> future;
		synchronized (tasks) {
			future = tasks.remove(url);
		}
		if (future != null) {
			future.cancel(true);
		}
	}

	public void cancel(String url) {
		removeTask(url);
	}

	public void cancel() {
		cancelAll();
	}

	public void cancelAll() {
		synchronized (tasks) {
			// Cancelling interrupts each running job; a job's own removal in finally waits on this
			// lock until the map is cleared.
			for (Future<?> future : tasks.values()) {
				future.cancel(true);
			}
			tasks.clear();
		}
	}

	public void release() {
		cancelAll();
		// After shutdownNow, further download calls on this instance are rejected by the executor.
		executor.shutdownNow();
	}
}
