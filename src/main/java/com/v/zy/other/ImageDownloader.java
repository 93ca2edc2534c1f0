/*
 * Starts a background download of an image URL into the activity's cache directory, naming the
 * target file from VTimeUtil.getTimeMillis with a .png suffix.
 */
package com.v.zy.other;

import java.io.File;

import com.v.zy.mobile.listener.ReportListener;

import org.prilarex.mobile.ui.AVActivity;
import org.prilarex.utils.VTimeUtil;

/**
 * 分享图片下载
 *
 */
public class ImageDownloader {

	public static void downloadImage(AVActivity activity, String url, ReportListener rl) {
		String path = activity.getCacheDir().getPath() + "/";
		File file = new File(path);
		if (!file.exists()) {
			boolean mkdirs = file.mkdirs();
			if (!mkdirs) {
				rl.reportDone();
			}
		}
		String targetPath = path + VTimeUtil.getTimeMillis() + ".png";
		// A null or empty URL returns here without starting a thread or calling the listener.
		if (url == null || "".equals(url)) {
			return;
		}
		new Thread(new DownloadTask(url, targetPath, rl)).start();
	}
	
}
