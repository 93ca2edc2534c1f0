/*
 * Frees the shared image loader's memory cache on release; its disk cache stays.
 */
package com.v.zy.mobile.util;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 列表图片加载，页面销毁时释放内存缓存
 */
public class LoadImageUtil {

	public LoadImageUtil() {
	}

	public void release() {
		ImageLoader.getInstance().clearMemoryCache();
	}
}
