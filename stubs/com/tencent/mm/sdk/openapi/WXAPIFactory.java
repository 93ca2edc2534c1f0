// Stand-in for the old WeChat SDK's WXAPIFactory (only the newer opensdk is served). The IWXAPI it makes
// takes the WeChat app's place on this machine; no WeChat app or server takes part:
// - isWXAppInstalled() / isWXAppSupportAPI() are true unless the Java system property
//   vzy.wechat.installed=false; then sendReq does nothing.
// - sendReq answers the way WeChat does, by starting <app package>.wxapi.WXEntryActivity with the
//   response in its extras; IWXAPI.handleIntent there hands it to the IWXAPIEventHandler (onResp).
//   A share (SendMessageToWX.Req) answers ERR_OK. A sign-in (SendAuth.Req) answers ERR_USER_CANCEL: the app's
//   WXEntryActivity takes only share answers, so no WeChat sign-in could complete.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class WXAPIFactory {

	public static final String INSTALLED_PROPERTY = "vzy.wechat.installed";

	static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
	static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new LocalWXApi(context, appId);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new LocalWXApi(context, appId);
	}

	private static final class LocalWXApi implements IWXAPI {

		private final Context context;
		private String appId;

		LocalWXApi(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public void registerApp(String appId) {
			this.appId = appId;
		}

		@Override
		public boolean isWXAppInstalled() {
			return !"false".equalsIgnoreCase(System.getProperty(INSTALLED_PROPERTY, "true").trim());
		}

		@Override
		public boolean isWXAppSupportAPI() {
			return isWXAppInstalled();
		}

		@Override
		public void sendReq(BaseReq req) {
			if (!isWXAppInstalled() || req == null) {
				return;
			}
			String packageName = context.getPackageName();
			Intent response = new Intent();
			response.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXEntryActivity"));
			response.putExtra(EXTRA_COMMAND_TYPE, req.getType());
			response.putExtra(EXTRA_TRANSACTION, req.transaction);
			response.putExtra(EXTRA_ERR_CODE, req instanceof SendAuth.Req ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK);
			if (!(context instanceof Activity)) {
				response.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			try {
				context.startActivity(response);
			} catch (ActivityNotFoundException e) {
				Log.w("WXAPI", "no " + packageName + ".wxapi.WXEntryActivity to take WeChat's response", e);
			}
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_COMMAND_TYPE) || !intent.hasExtra(EXTRA_ERR_CODE)) {
				return false;
			}
			handler.onResp(new BaseResp(intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK)));
			return true;
		}
	}
}
