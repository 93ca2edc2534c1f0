// Stand-in for the Alibaba SDK's ItemDetailPage (not served by Maven Central): a Taobao item's page.
package com.alibaba.sdk.android.trade.page;

import java.util.Map;

public class ItemDetailPage {

	final String itemId;
	final Map<String, String> exParams;

	public ItemDetailPage(String itemId, Map<String, String> exParams) {
		this.itemId = itemId;
		this.exParams = exParams;
	}
}
