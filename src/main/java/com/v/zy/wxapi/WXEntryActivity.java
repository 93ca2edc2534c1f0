/*
 * Handles WeChat SDK callbacks that come back after a share or sign-in request, then closes
 * itself. onPostCreate builds and registers the API object and passes it the launching intent,
 * which the SDK answers through onReq or onResp here. onNewIntent does the same for later intents,
 * so it relies on onPostCreate having set api first. Only a successful response with a logged-in
 * user sends a share record under "9022".
 */
package com.v.zy.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyShare;
import com.v.zy.other.ShareManager;

import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(R.layout.entry)
public class WXEntryActivity extends AVUMActivity implements IWXAPIEventHandler {
	public static final VParamKey<String> resultKey = new VParamKey<String>(null);
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getParam(resultKey) != null) {
			finish();
		}
	}

	@Override
	protected void onPostCreate() {
		api = WXAPIFactory.createWXAPI(this, AppState.prefs.getAppId(), true);
		api.registerApp(AppState.prefs.getAppId());
		api.handleIntent(this.getIntent(), this);
	}

	@Override
	public void onReq(BaseReq arg0) {
		// 微信发来的请求不做处理
	}

	@Override
	public void onResp(BaseResp resp) {

		// Denied, cancelled, unlisted codes and success without a logged-in user all clear
		// shareFromTask and close; only a logged-in success leaves the flag as it was.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			AppState.shareFromTask = false;
			finish();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			AppState.shareFromTask = false;
			finish();
			break;
		case BaseResp.ErrCode.ERR_OK:
			if (AppState.isLoggedIn()) {
				// The record takes its share type and click tag from ShareManager statics, so
				// those must hold the current share's values before it is sent.
				VZyShare share = new VZyShare();
				share.setUserId(AppState.getCurrentUser().getId());
				share.setAppType(0);
				share.setShareType(ShareManager.imageStyle);
				share.setClickTag(ShareManager.shareType);

				AppState.userChanged = true;
				this.notifyListener("9022", share);

				finish();
			} else {
				AppState.shareFromTask = false;
				finish();
			}
			break;
		default:
			finish();
			AppState.shareFromTask = false;
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent keeps getIntent in step with the intent being handled.
		this.setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
