// Stand-in for the Alibaba SDK's TradeService (not served by Maven Central); AlibabaSDK describes what
// the stand-in does.
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.alibaba.sdk.android.trade.page.MyCartsPage;

import java.util.Map;

public interface TradeService {

	void show(ItemDetailPage page, TaokeParams taokeParams, Activity activity, Map<String, String> exParams,
			TradeProcessCallback callback);

	void show(MyCartsPage page, TaokeParams taokeParams, Activity activity, Map<String, String> exParams,
			TradeProcessCallback callback);
}
