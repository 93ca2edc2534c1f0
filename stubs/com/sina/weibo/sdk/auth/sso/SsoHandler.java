// Stand-in for the Sina Weibo SDK's SsoHandler (the served Weibo SDK has another API). No Weibo app or
// server takes part: authorize(...) signs in with a local identity from the Java system property
//   vzy.signin.weibo=<uid>:<nickname>
// and reports onComplete with a Bundle {uid, access_token "local:<uid>", expires_in, userName}; without
// the property it reports onCancel(). The listener is called on the main thread after the call returns.
// Nothing is started for a result, so authorizeCallBack has nothing to do.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

	public static final String SIGNIN_PROPERTY = "vzy.signin.weibo";

	private final Handler handler = new Handler(Looper.getMainLooper());

	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	public void authorize(final WeiboAuthListener listener) {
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
		String uid = colon < 0 ? setting : setting.substring(0, colon);
		String nickname = colon < 0 ? uid : setting.substring(colon + 1);
		final Bundle values = new Bundle();
		values.putString("uid", uid);
		values.putString("access_token", "local:" + uid);
		values.putString("expires_in", "157679999");
		values.putString("userName", nickname);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(values);
			}
		});
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
