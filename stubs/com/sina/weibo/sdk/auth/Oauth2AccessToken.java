// Stand-in for the Sina Weibo SDK's Oauth2AccessToken (the served Weibo SDK has another API): reads
// "uid", "access_token" and "expires_in" (seconds) from a sign-in result; valid while it has a token
// that has not expired.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

	private final String uid;
	private final String token;
	private final long expiresAt;

	private Oauth2AccessToken(String uid, String token, long expiresAt) {
		this.uid = uid;
		this.token = token;
		this.expiresAt = expiresAt;
	}

	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		if (values == null) {
			return new Oauth2AccessToken("", "", 0);
		}
		long expiresIn = 0;
		try {
			expiresIn = Long.parseLong(values.getString("expires_in", "0"));
		} catch (NumberFormatException e) {
			expiresIn = 0;
		}
		return new Oauth2AccessToken(values.getString("uid", ""), values.getString("access_token", ""),
				System.currentTimeMillis() + expiresIn * 1000);
	}

	public String getUid() {
		return uid;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresAt;
	}
}
