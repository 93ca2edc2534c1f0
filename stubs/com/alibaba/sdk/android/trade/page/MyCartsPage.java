// Stand-in for the Alibaba SDK's MyCartsPage (not served by Maven Central): the user's Taobao cart.
package com.alibaba.sdk.android.trade.page;

public class MyCartsPage {

	public MyCartsPage() {
	}
}
