/*
 * Runnable that copies the content of a URL into a file at a given path, then reports that path to
 * a listener.
 */
package com.v.zy.other;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import com.v.zy.mobile.listener.ReportListener;

final class DownloadTask implements Runnable {

	final String url;
	final String filePath;
	final ReportListener listener;

	DownloadTask(String url, String filePath, ReportListener rl) {
		this.url = url;
		this.filePath = filePath;
		listener = rl;
	}

	@Override
	public void run() {
		FileOutputStream output = null;
		try {
			// 下载图片
			URL imageUrl = new URL(url);
			URLConnection urlConnection = imageUrl.openConnection();
			InputStream input = urlConnection.getInputStream();

			File file = new File(filePath);

			output = new FileOutputStream(file);
			byte[] bt = new byte[1024];
			int len;
			// read returns -1 at end of stream; only the len bytes actually read are written,
			// because the last chunk is usually shorter than the 1024-byte buffer.
			while (true) {
				len = input.read(bt);
				if (len == -1) {
					break;
				}
				output.write(bt, 0, len);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// output is still null if opening the URL or creating the file failed, so there is
			// nothing to flush or close then.
			if (output != null) {
				try {
					output.flush();
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// 下载结束（包括已捕获的IO错误）后通知
		listener.reportError(filePath);
	}
}
