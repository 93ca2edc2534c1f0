/*
 * Runs on the UI thread and writes the cache total, formatted by FileUtil.formatFileSize, into the
 * settings screen's memory size text.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.util.FileUtil;

class SettingsCacheSizeUpdater implements Runnable {
	final SettingsCacheSizeRunnable owner;
	final double cacheSize;
	SettingsCacheSizeUpdater(SettingsCacheSizeRunnable o, double s){
		owner = o;
		cacheSize = s;
	}
	@Override
	public void run() {
		owner.activity.memorySizeText.setText(FileUtil.formatFileSize(cacheSize));
	}
}
