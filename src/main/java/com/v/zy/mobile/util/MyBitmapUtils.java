/*
 * Shows network images in ImageViews through Universal-Image-Loader's shared ImageLoader instance.
 * The two-argument display uses the default options the loader was configured with. The overloads
 * that take loadingRes and failRes build fresh options on each call, and displayImage,
 * displayWithPlaceholder and loadImage only delegate to that overload.
 */
package com.v.zy.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 网络图片显示（Universal-Image-Loader）
 */
public class MyBitmapUtils {

	private static DisplayImageOptions options(int loadingRes, int failRes) {
		// failRes covers both an empty or null URL and a failed load; RGB_565 stores two bytes per
		// pixel with no alpha, half of ARGB_8888.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingRes)
				.showImageForEmptyUri(failRes)
				.showImageOnFail(failRes)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true).cacheOnDisk(true)
				.build();
	}

	public static void display(Context context, ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}

	public static void display(Context context, ImageView imageView, String url, int loadingRes, int failRes) {
		ImageLoader.getInstance().displayImage(url, imageView, options(loadingRes, failRes));
	}

	public static void displayImage(Context context, ImageView imageView, String url, int loadingRes, int failRes) {
		display(context, imageView, url, loadingRes, failRes);
	}

	public static void displayWithPlaceholder(Context context, ImageView imageView, String url, int loadingRes, int failRes) {
		display(context, imageView, url, loadingRes, failRes);
	}

	public static void loadImage(Context context, ImageView imageView, String url, int loadingRes, int failRes) {
		display(context, imageView, url, loadingRes, failRes);
	}
}
