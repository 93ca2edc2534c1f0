// Stand-in for the old WeChat SDK's BaseReq (only the newer opensdk is served): a request to WeChat;
// its transaction comes back with the response.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

	public String transaction;

	abstract int getType();
}
