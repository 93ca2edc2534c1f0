// Stand-in for the old WeChat SDK's WXWebpageObject (only the newer opensdk is served): a web page to share.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {

	public String webpageUrl;

	public WXWebpageObject() {
	}
}
