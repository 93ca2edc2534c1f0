/*
 * Sets up app-wide state when the process starts. A per-install identifier is read from a file in
 * the private files directory, or generated and saved on first run, and given to AppState as the
 * session key before the parent onCreate runs. It then creates the QQ SDK instance, starts push
 * and stops it if the user's "notice_status" setting is false, turns off xUtils logging,
 * configures the image loader and starts two more SDKs. getAppContext returns null until onCreate
 * has stored the context.
 */
package com.mibetra.mobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.AlibabaSDK;
import com.eguan.drivermonitor.manager.ServiceManager;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.prilarex.mobile.ui.VApplication;
import org.prilarex.utils.VUUIDUtil;
import org.prilarex.utils.notification.VNotificationManager;

public class VZyApplication extends VApplication{
	/**
	 * Written only in onCreate, so callers reached before that see null.
	 */
	private static Context appContext = null;
	
	public static Context getAppContext() {
		return appContext;
	}

	@Override
	public void onCreate() {
		// 全局初始化
		AppState.init(this);
		appContext = getApplicationContext();
		File fileDir = getFilesDir();
		File devieIdFile = new File(fileDir, "device_id");
		
		// If the file exists but readFile fails, readFile returns null and that null becomes the
		// session key.
		if(devieIdFile.exists()) {
			AppState.setSessionKey(readFile(devieIdFile));
		} else {
			String devieId = VUUIDUtil.getUUID();
			AppState.setSessionKey(devieId);
			writeFile(devieIdFile, devieId);
		}
		super.onCreate();
		
		Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		AppState.setTencent(tencent);
		//注册jPush
		JPushInterface.init(this);
		SharedPreferences preferences = getSharedPreferences("settings",MODE_PRIVATE);
		// A missing key reads as true, so push stays on unless the setting was saved as false.
		boolean noticeStatus = preferences.getBoolean("notice_status",true);
	
		
		// 关闭消息推送
		if (!noticeStatus) {
			JPushInterface.stopPush(this);
		}
		
		setLogEnabled(false);

		initImageLoader();
		ServiceManager.getInstance().startProgress(this, "YOUR_EGUAN_APP_KEY", "zychannal");
		AlibabaSDK.asyncInit(this, new AppInitCallback(this));
	}

	/**
	 * logcat是否打开
	 * @param enabled——true是打开
	 */
	private void setLogEnabled(boolean enabled) {
		// Sets all six xUtils log levels together; onCreate passes false, so every level is off.
		LogUtils.allowD = enabled;
		LogUtils.allowE = enabled;
		LogUtils.allowI = enabled;
		LogUtils.allowV = enabled;
		LogUtils.allowW = enabled;
		LogUtils.allowWtf = enabled;

	}

	/**
	 * 图片加载
	 */
	private void initImageLoader() {
		// No placeholder is shown while loading, for an empty URI or on failure; EXACTLY decodes
		// images scaled down to the target view size.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(null)
				// resource or drawable
				.showImageForEmptyUri(null)
				// resource or drawable
				.showImageOnFail(null)
				// resource or drawable
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
				// 进行图片适当的压缩
				.build();
		// Caps the memory cache at 2 MB with weakly held bitmaps and the disk cache at 50 MB with
		// MD5 file names; LIFO loads the most recently requested image first, and downloads use a
		// 5 s connect and 30 s read timeout.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())
				.memoryCacheSize(2 * 1024 * 1024)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)// 50Mb
				.tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(defaultOptions)
				.imageDownloader(new BaseImageDownloader(this,5*1000,30*1000))
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}
	
	private void writeFile(File file, String devieId) {
		FileOutputStream os = null;
		try {
			// Errors are printed and swallowed, so a failed write leaves no file and a new
			// identifier is generated on the next launch.
			file.createNewFile();
			os = new FileOutputStream(file);
			os.write(devieId.getBytes());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		
	}
	
	private String readFile(File file) {
		FileInputStream is = null;
		try {
			is = new FileInputStream(file);
			// Sizes the buffer from available() and reads the file in one call; decoding uses the
			// platform default charset, the same one writeFile's getBytes uses.
			byte[] buffer = new byte[is.available()];
			int len = is.read(buffer);
			return new String(buffer, 0, len);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	@Override
	public VNotificationManager getNotificationManager() {
		// Uses the library's default notification manager.
		return VNotificationManager.getDefaultManager();
	}

}
