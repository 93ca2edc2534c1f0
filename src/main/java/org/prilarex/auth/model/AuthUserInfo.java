/*
 * Immutable holder for a logged-in user's open id, nickname and head image URL.
 */
package org.prilarex.auth.model;

public class AuthUserInfo {

	public final String openId;
	public final String nickname;
	public final String headUrl;

	public AuthUserInfo(String openId, String nickname, String headUrl) {
		this.openId = openId;
		this.nickname = nickname;
		this.headUrl = headUrl;
	}
}
