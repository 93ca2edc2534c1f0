/*
 * Two helpers for installing another app: one queues the package download with the system
 * DownloadManager, the other tells whether a package is already installed.
 */
package com.v.zy.mobile.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

/**
 * 应用下载
 */
public class AppDownLoadUtil {

	/**
	 * 用系统下载器下载安装包
	 */
	public static void downloadApp(Context context, String packageName, String apkUrl, String title) {
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
		request.setTitle(title);
		request.setMimeType("application/vnd.android.package-archive");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// The file goes to the public Downloads folder named after the package, e.g.
		// com.example.app.apk; enqueue returns at once while the download runs in the background.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, packageName + ".apk");
		manager.enqueue(request);
	}

	/**
	 * 应用是否已安装
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// An absent package throws NameNotFoundException, the only case mapped to false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
