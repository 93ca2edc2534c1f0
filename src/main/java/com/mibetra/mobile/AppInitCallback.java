/*
 * Callback for an initialisation result that keeps the application it was built with, while both
 * the failure and success handlers do nothing.
 */
package com.mibetra.mobile;

import com.taobao.tae.sdk.callback.InitResultCallback;

class AppInitCallback implements InitResultCallback {

	AppInitCallback(VZyApplication application) {
		this.application = application;
	}
	final VZyApplication application;

	@Override
	public void onFailure(int code, String msg) {
	}

	@Override
	public void onSuccess() {
	}
	

}
