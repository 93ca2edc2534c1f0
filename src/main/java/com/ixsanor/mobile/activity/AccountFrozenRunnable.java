/*
 * Shows the frozen-account message ("your account was flagged as abnormal and has been frozen") on
 * the login activity. PasswordLoginListener posts it to handler16 when login fails with code 1003.
 */
package com.ixsanor.mobile.activity;

class AccountFrozenRunnable implements Runnable {

	AccountFrozenRunnable(PasswordLoginListener listener) {
		this.listener = listener;
	}

	final PasswordLoginListener listener;

	@Override
	public void run() {
		listener.activity.showMessage("你的帐号检测异常，已被冻结!");
	}

}
