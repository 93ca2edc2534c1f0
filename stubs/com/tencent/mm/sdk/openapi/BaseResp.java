// Stand-in for the old WeChat SDK's BaseResp (only the newer opensdk is served): WeChat's answer to a
// request, handed to IWXAPIEventHandler.onResp by IWXAPI.handleIntent.
package com.tencent.mm.sdk.openapi;

public class BaseResp {

	public int errCode;

	BaseResp(int errCode) {
		this.errCode = errCode;
	}

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}
}
