// Stand-in for the QQ SDK's Tencent (not served by Maven Central). No QQ app or server takes part:
// sign-in uses a local identity from the Java system property
//   vzy.signin.qq=<openid>:<nickname>
// login(...) then reports onComplete({"ret":0,"openid":..,"access_token":"local:<openid>",...}); without
// the property it reports onCancel(). requestAsync("user/get_user_info", ...) answers from that identity
// ({"ret":0,"nickname":..,"figureurl_qq_2":""}, no picture); other APIs, or a request before sign-in,
// report onUnknowException. Listeners are called on the main thread after the call returns.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

	public static final String SIGNIN_PROPERTY = "vzy.signin.qq";

	private final String appId;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String openId;
	private String nickname;
	private String accessToken;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public String getAppId() {
		return appId;
	}

	public String getOpenId() {
		return openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void login(Activity activity, String scope, final IUiListener listener) {
		String setting = System.getProperty(SIGNIN_PROPERTY, "").trim();
		if (setting.isEmpty()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onCancel();
				}
			});
			return;
		}
		int colon = setting.indexOf(':');
		openId = colon < 0 ? setting : setting.substring(0, colon);
		nickname = colon < 0 ? openId : setting.substring(colon + 1);
		accessToken = "local:" + openId;
		final JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("openid", openId);
			response.put("access_token", accessToken);
			response.put("expires_in", 7776000);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(response);
			}
		});
	}

	// Shares go to no QQ app: the stand-in reports success to the caller's listener once the share has a target url.
	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share(params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share(params, listener);
	}

	private void share(final Bundle params, final IUiListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (params.getString("targetUrl", "").isEmpty()) {
					listener.onError(new UiError());
				} else {
					listener.onComplete(new JSONObject());
				}
			}
		});
	}

	public void requestAsync(final String graphPath, Bundle params, String httpMethod,
			final IRequestListener listener, Object state) {
		final String user = openId;
		final String name = nickname;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (user == null) {
					listener.onUnknowException(new IllegalStateException("not signed in to QQ"));
					return;
				}
				if (!"user/get_user_info".equals(graphPath)) {
					listener.onUnknowException(new UnsupportedOperationException(
							"the QQ stand-in answers user/get_user_info only, not " + graphPath));
					return;
				}
				JSONObject info = new JSONObject();
				try {
					info.put("ret", 0);
					info.put("msg", "");
					info.put("nickname", name);
					info.put("figureurl_qq_2", "");
				} catch (JSONException e) {
					listener.onJSONException(e);
					return;
				}
				listener.onComplete(info);
			}
		});
	}
}
