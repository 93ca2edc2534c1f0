// Stand-in for the old WeChat SDK's IWXAPI (only the newer opensdk is served); WXAPIFactory describes
// what the stand-in does.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

	/**
	 * Returns nothing here, unlike the SDK, whose registerApp and sendReq each return a boolean.
	 */
	void registerApp(String appId);

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	void sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
