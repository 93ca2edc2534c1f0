/*
 * Callback for third-party login results, failures and cancellation.
 */
package org.prilarex.auth.listener;

public interface AuthListener {
	// code 1: 登录成功；code 2: 用户信息（AuthUserInfo）
	public void onResult(int code, Object result);

	public void onFail(String message);

	public void onCancel2();
}
