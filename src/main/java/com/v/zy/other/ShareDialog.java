/*
 * Marks the coming share as started from the task screen, then starts it through ShareLauncher.
 */
package com.v.zy.other;

import com.mibetra.mobile.AppState;

import org.prilarex.mobile.ui.ActivityHost;

/**
 * 从任务界面分享应用到微信，分享成功后提交分享任务
 */
public class ShareDialog {

	public ShareDialog(ActivityHost activity, int scene) {
		AppState.shareFromTask = true;
		new ShareLauncher(activity, scene);
	}
}
