/*
 * Builds a chapter share message for the given book, user and chapter, then shares its link, title
 * and text as a web page to the chosen scene.
 */
package com.v.zy.other;

import org.prilarex.mobile.ui.ActivityHost;
import org.prilarex.social.share.ShareContent;

/**
 * 分享某一章的答案到微信（scene 0 朋友圈，1 好友）
 */
public class ShareTask2 {

	public ShareTask2(ActivityHost activity, long bookId, long uid, long chapterId, int scene, String chapterName, boolean isAuthor) {
		ShareContent content = ShareManager.getInstance().buildChapterMessage(false, bookId, uid, chapterId, chapterName, isAuthor);
		new BookShare(activity, scene).shareWebpage(content.getTargetUrl(), content.getTitle(), content.getContent());
	}
}
