/*
 * Gives fixed app settings. The app name, package, installed version and icons are read from the
 * Android application object, and the remaining settings are constant numbers.
 */
package com.v.zy.other;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.v.zy.R;
import com.mibetra.mobile.VZyApplication;

/**
 * 应用的固定配置
 */
public class AppPreferences {

	private final VZyApplication application;

	public AppPreferences(VZyApplication application) {
		this.application = application;
	}

	public String getAppId() {
		return "YOUR_WX_APP_ID";
	}

	public String getAppName() {
		return application.getString(R.string.app_name);
	}

	public String getPackageName() {
		return application.getPackageName();
	}

	public String getVersion() {
		return getPackageInfo().versionName;
	}

	public int getVersionCode() {
		return getPackageInfo().versionCode;
	}

	// 客户端类型：1 安卓
	public int getSourceType() {
		return 1;
	}

	public int getVersionType() {
		return 1;
	}

	public int getAppType() {
		return 1;
	}

	// 应用模式：2 退出时推荐下载互动作业
	public int getAppMode() {
		return 2;
	}

	// 注册用户类型：0 学生
	public int getUserType() {
		return 0;
	}

	/**
	 * Both icon getters return the application icon from its ApplicationInfo.
	 */
	public int getNotificationIcon() {
		return application.getApplicationInfo().icon;
	}

	public int getShareIconId() {
		return application.getApplicationInfo().icon;
	}

	/**
	 * Looks up this app's own package with no flags. A NameNotFoundException is rethrown as an
	 * unchecked IllegalStateException, so getVersion and getVersionCode need no try block.
	 */
	private PackageInfo getPackageInfo() {
		try {
			return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
