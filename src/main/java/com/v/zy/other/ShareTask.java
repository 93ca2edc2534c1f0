/*
 * Constructor-only class: creating an instance builds the answer share content and at once shares
 * it as a web page through BookShare.
 */
package com.v.zy.other;

import org.prilarex.mobile.ui.ActivityHost;
import org.prilarex.social.share.ShareContent;

/**
 * 分享某一题的答案到微信（scene 0 朋友圈，1 好友）
 */
public class ShareTask {

	public ShareTask(ActivityHost activity, long id, int number, int scene) {
		ShareContent content = ShareManager.getInstance().buildAnswerMessage(false, id, number);
		new BookShare(activity, scene).shareWebpage(content.getTargetUrl(), content.getTitle(), content.getContent());
	}
}
