/*
 * Turns the QQ user-info JSON into a new VZyUser on the login activity. When ret is 0, it sets
 * register type 1, the open id as account, the nickname, sex and head portrait URL, then calls
 * syncAccountToServer. When ret is 100030, it shows a re-authorize prompt. The transport and parse
 * callbacks do nothing.
 */
package com.ixsanor.mobile.activity;

import com.tencent.tauth.IRequestListener;
import com.tencent.utils.HttpUtils;
import com.v.zy.model.VZyUser;

import com.mibetra.mobile.AppState;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

class QqUserInfoListener implements IRequestListener {

	QqUserInfoListener(QqLoginListener listener) {
		this.listener = listener;
	}

	final QqLoginListener listener;

	@Override
	public void onComplete(JSONObject jsonObject) {
		// The user is replaced before ret is checked, so every reply discards the previous user
		// object, even a failed one.
		listener.activity.user = new VZyUser();
		try {
			int ret = jsonObject.getInt("ret");
			if (ret == 0) {
				listener.activity.user.setRegisterType(1);
				listener.activity.user.setAccount(AppState.getTencent().getOpenId());
				listener.activity.user.setNickname(jsonObject.getString("nickname"));
				// Sex is 1 only when gender equals "男"; a missing gender or any other value gives
				// 0.
				if (jsonObject.has("gender")) {
					if (jsonObject.getString("gender").equals("男")) {
						listener.activity.user.setSex(1);
					} else {
						listener.activity.user.setSex(0);
					}
				} else {
					listener.activity.user.setSex(0);
				}
				listener.activity.headPortraitUrl = jsonObject.getString("figureurl_qq_2");
				listener.activity.syncAccountToServer();
			} else if (ret == 100030) {
				listener.activity.showMessage("授权已过期,请重新授权");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onJSONException(JSONException exception) {
	}

	@Override
	public void onConnectTimeoutException(ConnectTimeoutException exception) {
	}

	@Override
	public void onHttpStatusException(HttpUtils.HttpStatusException exception) {
	}

	@Override
	public void onIOException(IOException exception) {
	}

	@Override
	public void onMalformedURLException(MalformedURLException exception) {
	}

	@Override
	public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException exception) {
	}

	@Override
	public void onSocketTimeoutException(SocketTimeoutException exception) {
	}

	@Override
	public void onUnknowException(Exception exception) {
	}
}
