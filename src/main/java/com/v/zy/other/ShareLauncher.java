/*
 * Builds the app share message from ShareManager and shares it as a web page to the given scene.
 */
package com.v.zy.other;

import org.prilarex.mobile.ui.ActivityHost;
import org.prilarex.social.share.ShareContent;

/**
 * 分享应用到微信（scene 0 朋友圈，1 好友），文字由ShareManager.shareType决定
 */
public class ShareLauncher {

	public ShareLauncher(ActivityHost activity, int scene) {
		// The static image style is saved and restored around the build, so the build calls cannot
		// leave it changed. A shareType of 6 picks its own message, and any other type gets the
		// type 1 message.
		int imageStyle = ShareManager.imageStyle;
		ShareContent content = ShareManager.shareType == 6 ? ShareManager.getInstance().buildMessageForType6(false)
				: ShareManager.getInstance().buildMessageForType1(false);
		ShareManager.imageStyle = imageStyle;
		new BookShare(activity, scene).shareWebpage(content.getTargetUrl(), content.getTitle(), content.getContent());
	}
}
