// Stand-in for the Alibaba SDK's TradeResult (not served by Maven Central): the app names it in
// TradeProcessCallback.onPaySuccess, which the stand-in TradeService never calls.
package com.alibaba.sdk.android.trade.model;

public class TradeResult {

	private TradeResult() {
	}
}
