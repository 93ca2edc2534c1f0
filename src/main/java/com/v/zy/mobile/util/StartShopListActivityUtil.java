/*
 * Opens the shop list for a shop type and a banner recommendation list. The very first call goes
 * to the shop guide screen instead. A private preference file remembers whether that first visit
 * has happened. Both screens get the same two parameters.
 */
package com.v.zy.mobile.util;

import android.app.Activity;
import android.content.SharedPreferences;

import com.mibetra.mobile.AVUMActivity;
import com.ixsanor.mobile.activity.VZyShopGuidActivity;
import com.ixsanor.mobile.activity.VZyShopListActivity;
import com.v.zy.model.BCItemRecommendList;

public class StartShopListActivityUtil {

	private static boolean firstShopListPending = false;

	public static void startShopList(AVUMActivity activity, int shopType,
									 BCItemRecommendList bannerRecommend) {
		SharedPreferences sharedPreferences = activity.getSharedPreferences("isFirstShopList", Activity.MODE_PRIVATE);
		// A missing key means the guide was never shown, so the default is true.
		boolean isFirstGuid = sharedPreferences.getBoolean("isFirstShopList", true);
		if (!isFirstGuid) {
			activity.startActivity(activity.createIntentWithParams(VZyShopListActivity.class,
					activity.buildParams(VZyShopListActivity.SHOP_TYPE_KEY, shopType)
							.set(VZyShopListActivity.RECOMMEND_LIST_KEY, bannerRecommend)
			));
		} else {
			// The flag is cleared before the guide starts, so every later call goes straight to
			// the shop list. apply updates the in-memory value at once and writes it to disk in
			// the background.
			sharedPreferences.edit().putBoolean("isFirstShopList", false).apply();
			activity.startActivity(activity.createIntentWithParams(VZyShopGuidActivity.class,
					activity.buildParams(VZyShopGuidActivity.SHOP_TYPE_KEY, shopType)
							.set(VZyShopGuidActivity.RECOMMEND_LIST_KEY, bannerRecommend)
			));
		}
	}

}
