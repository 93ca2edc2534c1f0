// Stand-in for the old WeChat SDK's WXMediaMessage (only the newer opensdk is served): a shared item
// with title, description and thumbnail bytes.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

	public String title;
	public String description;
	public byte[] thumbData;
	/**
	 * Private and typed WXWebpageObject here, unlike the SDK, whose mediaObject is a public
	 * IMediaObject field.
	 */
	private final WXWebpageObject mediaObject;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
