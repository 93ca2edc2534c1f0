/*
 * Lists three cache directories: the app storage subfolder, the external pictures directory and
 * the image loader's disk cache. The array is computed once, when the class is initialized.
 */
package com.v.zy.mobile.cache;

import android.os.Environment;

import com.mibetra.mobile.AppState;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 应用的缓存目录：拍的照片、下载的答案图片和图片加载器的磁盘缓存
 */
public class StoragePaths {

	public static String[] storageDirs = {AppState.storageDir + "/vzy",
			String.valueOf(AppState.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES)),
			ImageLoader.getInstance().getDiskCache().getDirectory().getPath()};
}
