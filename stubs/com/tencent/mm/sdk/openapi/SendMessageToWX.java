// Stand-in for the old WeChat SDK's SendMessageToWX (only the newer opensdk is served): a request to
// share a message to a chat (WXSceneSession) or to Moments (WXSceneTimeline).
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {

	static final int TYPE = 2;

	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {

		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;

		public Req() {
		}

		@Override
		int getType() {
			return TYPE;
		}
	}
}
