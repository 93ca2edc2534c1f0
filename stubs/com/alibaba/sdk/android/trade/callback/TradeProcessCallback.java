// Stand-in for the Alibaba SDK's TradeProcessCallback (not served by Maven Central): the result of
// TradeService.show.
package com.alibaba.sdk.android.trade.callback;

import com.alibaba.sdk.android.trade.model.TradeResult;

public interface TradeProcessCallback {

	void onPaySuccess(TradeResult result);

	void onFailure(int code, String message);
}
