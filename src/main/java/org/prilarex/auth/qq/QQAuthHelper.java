/*
 * Wraps the QQ SDK for login and profile lookup, turning its callbacks into AuthListener calls.
 * login reports one of three outcomes: the raw SDK response with code 1, a fixed failure message,
 * or onCancel2. requestUserInfo asks for the user profile over GET and reports an AuthUserInfo
 * with code 2. It takes the open id from the same Tencent instance that login used.
 */
package org.prilarex.auth.qq;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.utils.HttpUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;
import org.prilarex.auth.listener.AuthListener;
import org.prilarex.auth.model.AuthUserInfo;

/**
 * QQ登录：login成功后以code 1回调，requestUserInfo以code 2回调AuthUserInfo
 */
public class QQAuthHelper {

	private final Tencent tencent;

	public QQAuthHelper(String appId, Context context) {
		// One Tencent instance serves both login and requestUserInfo.
		tencent = Tencent.createInstance(appId, context);
	}

	public void login(Activity activity, String scope, final AuthListener listener) {
		tencent.login(activity, scope, new IUiListener() {
			public void onComplete(Object response) {
				listener.onResult(1, response);
			}

			public void onError(UiError error) {
				// The SDK error detail is not passed on, so listeners always receive the same
				// message.
				listener.onFail("QQ登录失败");
			}

			public void onCancel() {
				listener.onCancel2();
			}
		});
	}

	public void requestUserInfo(Activity activity, String scope, final AuthListener listener) {
		tencent.requestAsync("user/get_user_info", null, "GET", new IRequestListener() {
			public void onComplete(JSONObject response) {
				try {
					// getString throws JSONException when either key is missing; that exception is
					// routed to onJSONException, so the listener gets onFail instead of a result.
					listener.onResult(2, new AuthUserInfo(tencent.getOpenId(), response.getString("nickname"),
							response.getString("figureurl_qq_2")));
				} catch (JSONException e) {
					onJSONException(e);
				}
			}

			public void onIOException(IOException e) {
				// Each error callback forwards only the exception message to onFail, so the kind
				// of error is not passed on.
				listener.onFail(e.getMessage());
			}

			public void onMalformedURLException(MalformedURLException e) {
				listener.onFail(e.getMessage());
			}

			public void onJSONException(JSONException e) {
				listener.onFail(e.getMessage());
			}

			public void onConnectTimeoutException(ConnectTimeoutException e) {
				listener.onFail(e.getMessage());
			}

			public void onSocketTimeoutException(SocketTimeoutException e) {
				listener.onFail(e.getMessage());
			}

			public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e) {
				listener.onFail(e.getMessage());
			}

			public void onHttpStatusException(HttpUtils.HttpStatusException e) {
				listener.onFail(e.getMessage());
			}

			public void onUnknowException(Exception e) {
				listener.onFail(e.getMessage());
			}
		}, null);
	}
}
