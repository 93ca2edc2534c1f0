// Stand-in for the Alibaba SDK's TaokeParams (not served by Maven Central): the affiliate id of a trade page.
package com.alibaba.sdk.android.trade.model;

public class TaokeParams {

	public String pid;

	public TaokeParams() {
	}
}
