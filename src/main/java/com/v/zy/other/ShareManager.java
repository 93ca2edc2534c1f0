/*
 * Builds ShareContent messages for sharing and reports shares to the server. The instance requests
 * its share templates (shareInfo0 to shareInfo8 and extraText) when it is constructed.
 * ShareInfoLoadListener fills them in when the reply arrives and sets the static loaded flag. Each
 * build method takes one template and fills in the title, content, app name, image and target URL,
 * recording the message kind in shareType and the image form in imageStyle. The build methods read
 * the template fields directly, so they expect loading to have finished.
 */
package com.v.zy.other;

import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyShare;
import com.v.zy.model.VZyShareInfo;
import com.v.zy.model.VZyUser;

import java.util.ArrayList;

import org.prilarex.social.share.ShareContent;

public class ShareManager {
	// 最近一次生成的分享类型
	public static int shareType;
	// 图片方式：1为图片列表，3为单张图片地址
	public static int imageStyle;
	String extraText;
	/**
	 * Lazily created instance; getInstance replaces it until a load succeeds.
	 */
	private static ShareManager instance;
	public VZyShareInfo shareInfo0;
	public VZyShareInfo shareInfo1;
	public VZyShareInfo shareInfo2;
	public VZyShareInfo shareInfo3;
	public VZyShareInfo shareInfo4;
	public VZyShareInfo shareInfo5;
	public VZyShareInfo shareInfo6;
	public VZyShareInfo shareInfo7;
	public VZyShareInfo shareInfo8;
	/**
	 * Set true by a successful share-info load and false by a failed one; it is static, so it
	 * outlives any single instance.
	 */
	public static boolean loaded = false;

	private ShareManager() {
		loadShareInfo();
	}

	private void loadShareInfo() {
		// -1 is sent as the user id when nobody is logged in.
		final long userId = AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : -1L;
		AppState.getHttpClient().requestExamDetail("h", userId, new ShareInfoLoadListener(this));
	}

	public static ShareManager getInstance() {
		// While loaded is false, each call builds a new instance, and each new instance sends a
		// fresh share-info request; after a successful load the same instance is returned.
		if (instance == null || !loaded) {
			instance = new ShareManager();
		}
		return instance;
	}


	/**
	 * Message from template 1 with shareType 1. With useShareImageUrl the image is passed as a
	 * one-item list and imageStyle becomes 1; otherwise it is passed as a single URL and
	 * imageStyle becomes 3.
	 */
	public ShareContent buildMessageForType1(boolean useShareImageUrl) {
		shareType = 1;
		ShareContent builder = new ShareContent();
		builder.setTitle(shareInfo1.getTitle());
		builder.setContent(shareInfo1.hasContent() ? shareInfo1.getContent() : "");
		builder.setAppName(AppState.prefs.getAppName());
		if (useShareImageUrl) {
			ArrayList<String> list = new ArrayList<String>();
			list.add(shareInfo1.getImageUrl());
			builder.setImageUrls(list);
			imageStyle = 1;
		} else {
			builder.setImageUrl(shareInfo1.getImageUrl());
			imageStyle = 3;
		}
		builder.setTargetUrl(shareInfo1.getTargetUrl());
		return builder;
	}

	/**
	 * Same as type 1, but built from template 6 with shareType 6.
	 */
	public ShareContent buildMessageForType6(boolean useShareImageUrl) {
		shareType = 6;
		ShareContent builder = new ShareContent();
		builder.setTitle(shareInfo6.getTitle());
		builder.setContent(shareInfo6.hasContent() ? shareInfo6.getContent() : "");
		builder.setAppName(AppState.prefs.getAppName());
		if (useShareImageUrl) {
			ArrayList<String> list = new ArrayList<String>();
			list.add(shareInfo6.getImageUrl());
			builder.setImageUrls(list);
			imageStyle = 1;
		} else {
			builder.setImageUrl(shareInfo6.getImageUrl());
			imageStyle = 3;
		}
		builder.setTargetUrl(shareInfo6.getTargetUrl());
		return builder;
	}

	// 书
	public ShareContent buildBookMessage(boolean useShareImageUrl, VZyBook book) {
		// Book share: template 3 with shareType 4. The "" + prefix turns a null book name into the
		// text "null".
		shareType = 4;
		ShareContent builder = new ShareContent();
		builder.setTitle("" + book.getName());
		builder.setContent(shareInfo3.hasContent() ? shareInfo3.getContent() : "");
		builder.setAppName(AppState.prefs.getAppName());
		if (useShareImageUrl) {
			ArrayList<String> list = new ArrayList<String>();
			list.add(shareInfo3.getImageUrl());
			builder.setImageUrls(list);
			imageStyle = 1;
		} else {
			builder.setImageUrl(shareInfo3.getImageUrl());
			imageStyle = 3;
		}
		// Status 0 appends the book id to the template target, so target T and book 42 give
		// T?book_id=42. Any other status, or no status at all, uses the single URL if there is one
		// and an empty string otherwise.
		String shareUrl = (shareInfo3.hasStatus() && shareInfo3.getStatus() == 0) ? shareInfo3.getTargetUrl() + "?book_id=" + book.getId() : (shareInfo3.hasSingleUrl() ? shareInfo3.getSingleUrl() : "");
		builder.setTargetUrl(shareUrl);
		return builder;
	}

	// 某一题的答案
	public ShareContent buildAnswerMessage(boolean useShareImageUrl, long id, int number) {
		// Answer share: template 5 with shareType 2; the title is the current chapter's name
		// followed by the question number.
		shareType = 2;
		ShareContent builder = new ShareContent();
		builder.setTitle(AppState.getCurrentChapter().getName() + "第" + number + "题的答案");
		builder.setContent(shareInfo5.hasContent() ? shareInfo5.getContent() : "");
		builder.setAppName(AppState.prefs.getAppName());
		if (useShareImageUrl) {
			ArrayList<String> list = new ArrayList<String>();
			list.add(shareInfo5.getImageUrl());
			builder.setImageUrls(list);
			imageStyle = 1;
		} else {
			builder.setImageUrl(shareInfo5.getImageUrl());
			imageStyle = 3;
		}
		// For example, id 7 and number 3 give the target URL followed by ?type=0&cid=7&num=3.
		builder.setTargetUrl(shareInfo5.getTargetUrl() + "?type=0&cid=" + id + "&num=" + number);
		return builder;
	}

	// 某一章
	public ShareContent buildChapterMessage(boolean useShareImageUrl, long bookId, long uid, long chapterId, String chapterName, boolean isAuthor) {
		// Chapter share: also template 5, but with shareType 3.
		shareType = 3;
		ShareContent builder = new ShareContent();
		builder.setTitle(chapterName);
		builder.setContent(shareInfo5.hasContent() ? shareInfo5.getContent() : "");
		builder.setAppName(AppState.prefs.getAppName());
		if (useShareImageUrl) {
			ArrayList<String> list = new ArrayList<String>();
			list.add(shareInfo5.getImageUrl());
			builder.setImageUrls(list);
			imageStyle = 1;
		} else {
			builder.setImageUrl(shareInfo5.getImageUrl());
			imageStyle = 3;
		}
		// Fallback target, kept only when the template carries no status.
		String target = "http://www.app.example/h5/answer.php?";
		// Status 0 builds on the target URL with book_id, and any other status builds on the
		// single URL with id. Author shares add uploader=uid, and every case except author with
		// status 0 adds chapter_id. For example, a non-author with status 0, book 5 and chapter 9
		// gets ...?book_id=5&chapter_id=9.
		if (shareInfo5.hasStatus()) {
			if (isAuthor) {
				if (shareInfo5.getStatus() == 0) {
					target = shareInfo5.getTargetUrl() + "?book_id=" + bookId + "&uploader=" + uid;
				} else {
					target = shareInfo5.getSingleUrl() + "?id=" + bookId + "&uploader=" + uid + "&chapter_id=" + chapterId;
				}
			} else {
				if (shareInfo5.getStatus() == 0) {
					target = shareInfo5.getTargetUrl() + "?book_id=" + bookId + "&chapter_id=" + chapterId;
				} else {
					target = shareInfo5.getSingleUrl() + "?id=" + bookId + "&chapter_id=" + chapterId;
				}
			}
		}
		LogUtils.e(target);
		builder.setTargetUrl(target);
		return builder;
	}

	/**
	 * Reports a share as a VZyShare carrying the current user's id, the app type, tosid as the
	 * share type and stype as the click tag. It needs a current user, and EmptyShareListener
	 * discards the reply.
	 */
	public void share(int tosid, int stype) {
		VZyShare post = new VZyShare();
		post.setUserId(AppState.getCurrentUser().getId());
		post.setAppType(AppState.prefs.getAppType());
		post.setShareType(tosid);
		post.setClickTag(stype);
		VZyUser loader = new VZyUser();
		AppState.getHttpClient().submitShare("h", post, loader, new EmptyShareListener(this));
	}

	
	
	/**
	 * Text delivered with this instance's successful load; null until then.
	 */
	public String getExtraText() {
		return extraText;
	}
	
	
	
}
