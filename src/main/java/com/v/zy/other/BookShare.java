/*
 * Shares a book, or any webpage link, to WeChat through the WeChat SDK. The book constructor
 * builds a target URL from the share info held by ShareManager and passes it to shareWebpage.
 * shareWebpage checks that WeChat is installed and supports the API, then sends a webpage message
 * with a thumbnail to the scene fixed at construction.
 */
package com.v.zy.other;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyShareInfo;

import org.prilarex.mobile.ui.ActivityHost;

public class BookShare {

	private ActivityHost activity;
	private IWXAPI api;
	/**
	 * A value of 0 sends to the timeline and 1 to a chat session; any other value sets no scene on
	 * the request.
	 */
	private int scene;

	public BookShare(ActivityHost activity, int scene) {
		this.activity = activity;
		this.api = WXAPIFactory.createWXAPI(activity.getContext(), AppState.prefs.getAppId(), true);
		this.scene = scene;
	}

	public BookShare(ActivityHost activity, VZyBook book, int scene) {
		this(activity, scene);
		VZyShareInfo si = ShareManager.getInstance().shareInfo2;
		String url = AppState.serverUrl + "/html/share/share.php";
		String targeUrl = "";
		// With status 0, the book id is appended to the target URL, so id 42 gives the target URL
		// followed by ?book_id=42. Otherwise the single URL is used if present, and if not, the
		// URL stays empty.
		if (si.hasStatus() && si.getStatus() == 0) {
			targeUrl = si.getTargetUrl() + "?book_id="
					+ book.getId();
		} else if (si.hasSingleUrl()) {
			targeUrl = si.getSingleUrl();
		}

		shareWebpage(targeUrl, book.hasName() ? book.getName() : "抄作业神器这种东西,我怎么可能告诉你们呢~.", si.hasContent() ? si.getContent() : "");
	}

	public void shareWebpage(String shareUrl, String title, String desc) {
		boolean isPaySupported = api.isWXAppInstalled();
		if (!isPaySupported) {
			activity.showMessage("你未安装微信");
			return;
		}
		boolean isSupportWXTimeL = api.isWXAppSupportAPI();
		if (isSupportWXTimeL) {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareUrl;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = desc;
			// The thumbnail is decoded from the app's configured share icon on every call.
			Bitmap bmp = BitmapFactory.decodeResource(AppState.getApplication().getApplicationContext().getResources(), AppState.prefs.getShareIconId());
			msg.thumbData = Util.bmpToByteArray(bmp, true);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = createTransactionId("webpage");
			req.message = msg;
			if (scene == 0) {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			} else if (scene == 1) {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			}
			api.sendReq(req);
		} else {
			activity.showMessage("安装的微信版本不支持朋友圈！");
		}
	}

	/**
	 * Appends the current time in milliseconds to the type, so two calls in the same millisecond
	 * return the same id.
	 */
	public static String createTransactionId(String type) {
		if (type == null) {
			return String.valueOf(System.currentTimeMillis());
		} else {
			return type + String.valueOf(System.currentTimeMillis());
		}

	}

}
