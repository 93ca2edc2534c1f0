package com.v.zy.other;

import com.v.zy.model.VZyShareInfo;

import org.prilarex.mobile.ui.ActivityHost;

/**
 * 分享应用到微信（scene 0 朋友圈，1 好友）
 */
public class ShareLauncher {

	public ShareLauncher(ActivityHost activity, int scene) {
		VZyShareInfo si = ShareManager.getInstance().shareInfo0;
		new BookShare(activity, scene).shareWebpage(si.getTargetUrl(), si.getTitle(), si.hasContent() ? si.getContent() : "");
	}
}
