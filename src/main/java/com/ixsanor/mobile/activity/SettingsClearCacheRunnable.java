/*
 * Clears the cache. It deletes each storage directory whose path is non-empty and exists, then
 * empties the bitmap path database and the downloaded-books table.
 */
package com.ixsanor.mobile.activity;

import android.text.TextUtils;

import com.mibetra.mobile.AppState;
import com.mibetra.mobile.BitmapPathDb;
import com.mibetra.mobile.VZyApplication;
import com.v.zy.mobile.cache.StoragePaths;
import com.v.zy.mobile.util.FileUtil;

import java.io.File;

class SettingsClearCacheRunnable implements Runnable {
	final VZySystemSettingsActivity activity;
	SettingsClearCacheRunnable(VZySystemSettingsActivity a){
		activity = a;
	}
	@Override
	public void run() {
		for (String member : StoragePaths.storageDirs) {
			if (!TextUtils.isEmpty(member) && new File(member).exists()) {
				FileUtil.deleteFile(member, true);
			}
		}
		// 清除本地缓存数据
		BitmapPathDb.getInstance(VZyApplication.getAppContext()).clear();
		AppState.getCacheDb().clearDownloadBooks();
		// onCacheCleared is only called when AppState.debugMode is set. Outside debug mode the
		// activity is not told that the clear finished.
		if(AppState.debugMode)
			activity.onCacheCleared();

	}
}
