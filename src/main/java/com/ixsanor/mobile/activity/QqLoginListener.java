/*
 * Runs after QQ authorization completes through the Tencent SDK. It requests user/get_user_info
 * with the app id, access token and open id, and hands the JSON reply to QqUserInfoListener.
 * Errors and cancellation are only printed.
 */
package com.ixsanor.mobile.activity;

import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import com.mibetra.mobile.AppState;

class QqLoginListener implements IUiListener {
	
	QqLoginListener(VZyOtherLoginActivity activity) {
		this.activity = activity;
	}

	final VZyOtherLoginActivity activity;
	
	@Override
	public void onComplete(Object jsonObject) {
		Bundle params = new Bundle();
		params.putString("oauth_consumer_key", AppState.getTencent().getAppId());
		params.putString("access_token", AppState.getTencent().getAccessToken());
		params.putString("openid", AppState.getTencent().getOpenId());
		params.putString("format", "json");
		AppState.getTencent().requestAsync("user/get_user_info", params, "GET", new QqUserInfoListener(this), null);
	}

	@Override
	public void onError(UiError error) {
		System.out.println("失败");
	}

	@Override
	public void onCancel() {
		System.out.println("取消");
	}
}
