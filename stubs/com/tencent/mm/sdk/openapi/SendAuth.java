// Stand-in for the old WeChat SDK's SendAuth (only the newer opensdk is served): a sign-in request.
package com.tencent.mm.sdk.openapi;

public final class SendAuth {

	static final int TYPE = 1;

	private SendAuth() {
	}

	public static class Req extends BaseReq {

		public String scope;
		public String state;

		public Req() {
		}

		@Override
		int getType() {
			return TYPE;
		}
	}
}
