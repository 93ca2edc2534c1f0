/*
 * Re-initializes push messaging with the application context on each broadcast, unless the user
 * switched notices off; a missing notice_status setting counts as on.
 */
package com.v.zy.mobile.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * 电源状态变化时重新启动消息推送
 */
public class StartReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("notice_status", true)) {
			JPushInterface.init(context.getApplicationContext());
		}
	}
}
