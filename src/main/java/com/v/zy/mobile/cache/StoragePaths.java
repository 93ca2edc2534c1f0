package com.v.zy.mobile.cache;

import com.mibetra.mobile.AppState;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 应用的缓存目录：下载的答案图片和图片加载器的磁盘缓存
 */
public class StoragePaths {

	public static String[] storageDirs = {AppState.storageDir + "/vzy",
			ImageLoader.getInstance().getDiskCache().getDirectory().getPath()};
}
