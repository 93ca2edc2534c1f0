/*
 * Opens the message screen when a broadcast arrives and a user is logged in; otherwise the
 * broadcast is ignored.
 */
package com.v.zy.mobile.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mibetra.mobile.AppState;
import com.ixsanor.mobile.activity.VZyMessageActivity;

/**
 * 类描述：广播接收器：收到通知时，若用户已登录则弹出消息界面，以便用户查收消息
 */
public class VZyNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppState.isLoggedIn()) {
            Intent newIntent = new Intent(context, VZyMessageActivity.class);
            // A receiver's context is not an activity, so starting one from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(newIntent);
        }
    }
}
