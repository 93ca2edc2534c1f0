/*
 * Adds up the sizes of every storage directory whose path is non-empty and exists on disk. It then
 * hands the total to SettingsCacheSizeUpdater through runOnUiThread, so the text view is set on
 * the UI thread.
 */
package com.ixsanor.mobile.activity;

import android.text.TextUtils;

import com.v.zy.mobile.cache.StoragePaths;
import com.v.zy.mobile.util.FileUtil;

import java.io.File;

class SettingsCacheSizeRunnable implements Runnable {
	final VZySystemSettingsActivity activity;
	SettingsCacheSizeRunnable(VZySystemSettingsActivity a){
		activity = a;
	}
	@Override
	public void run() {
		String[] storageDirs = StoragePaths.storageDirs;
		// With no usable directories the total stays 0.0, and that value is still shown.
		double cacheSize = 0.0d;

		for (String dir : storageDirs) {
			if (!TextUtils.isEmpty(dir)) {
				File f = new File(dir);
				if (f.exists()) {
					cacheSize += FileUtil.getFileSize(f);
				}
			}
		}

		activity.runOnUiThread(new SettingsCacheSizeUpdater(this, cacheSize));
	}
}
