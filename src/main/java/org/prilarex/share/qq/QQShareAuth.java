/*
 * Shares content to QQ or Qzone through one Tencent SDK instance. Both paths build the same Bundle
 * of title, summary, target URL and app name, then put the image under the key imageUrl. For QQ
 * that is a single URL; for Qzone it is a list of URLs. A private IUiListener adapter forwards the
 * SDK's outcome to the caller's ShareListener and tags each success with SHARE_QQ or SHARE_QZONE.
 */
package org.prilarex.share.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.prilarex.share.listener.ShareListener;
import org.prilarex.social.share.ShareContent;

/**
 * 分享到QQ好友（结果3）和QQ空间（结果4）
 */
public class QQShareAuth {

	/**
	 * onShareResult receives these codes as its first argument, so callers can tell which target
	 * succeeded.
	 */
	public static final int SHARE_QQ = 3;
	public static final int SHARE_QZONE = 4;

	private final Tencent tencent;

	public QQShareAuth(String appId, Context context) {
		tencent = Tencent.createInstance(appId, context);
	}

	public void shareToQQ(Activity activity, ShareContent content, ShareListener listener) {
		Bundle params = toParams(content);
		params.putString("imageUrl", content.getImageUrl());
		tencent.shareToQQ(activity, params, new ShareUiListener(SHARE_QQ, listener));
	}

	public void shareToQzone(Activity activity, ShareContent content, ShareListener listener) {
		Bundle params = toParams(content);
		params.putStringArrayList("imageUrl", content.getImageUrls());
		tencent.shareToQzone(activity, params, new ShareUiListener(SHARE_QZONE, listener));
	}

	private Bundle toParams(ShareContent content) {
		Bundle params = new Bundle();
		params.putString("title", content.getTitle());
		params.putString("summary", content.getContent());
		params.putString("targetUrl", content.getTargetUrl());
		params.putString("appName", content.getAppName());
		return params;
	}

	private static class ShareUiListener implements IUiListener {
		private final int target;
		private final ShareListener listener;

		ShareUiListener(int target, ShareListener listener) {
			this.target = target;
			this.listener = listener;
		}

		public void onComplete(Object response) {
			listener.onShareResult(target, response);
		}

		public void onError(UiError error) {
			// The UiError's details are dropped, and the listener always gets the same fixed
			// message.
			listener.onShareError("分享失败");
		}

		public void onCancel() {
			listener.onShareCancel();
		}
	}
}
