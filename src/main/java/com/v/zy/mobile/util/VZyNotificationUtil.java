/*
 * Posts a fixed reply notification whose tap sends a broadcast to VZyNotificationReceiver, then
 * saves the same title and text as a message for the current user in the user database.
 */
package com.v.zy.mobile.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyMessage;

import org.prilarex.utils.VTimeUtil;

public class VZyNotificationUtil {
	
	public static void showReplyNotification(Context context, NotificationManager notificationManager){
		int icon = AppState.prefs.getNotificationIcon();
        String tickerText = "作业小互回复";
        long when = System.currentTimeMillis();
        String title = "作业小互回复";
        String content = "您提交的书我们已经收到并已经开始去寻找答案了。请您耐心等待，找到答案后我们会第一时间进行上传的";

        Notification notification = new Notification(icon, tickerText, when);
        notification.defaults |= Notification.DEFAULT_SOUND;

        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Tapping the notification sends a broadcast to the receiver rather than opening an
        // activity.
        Intent notificationIntent = new Intent(context, VZyNotificationReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent,
        // updating it instead of creating another.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        notification.setLatestEventInfo(context, title, content, contentIntent);

        // Fixed id 1 makes each call replace the previous notification rather than add another.
        notificationManager.notify(1, notification);

        VZyMessage message = new VZyMessage();
        message.setType(0);
        message.setUserId(AppState.getCurrentUser().getId());
        message.setTitle(title);
        message.setContent(content);
        message.setTime(VTimeUtil.getTimeMillis());

        // Saving happens after notify, so a failure here still leaves the notification shown.
        AppState.getUserDb().saveMessage(message);
    }
	
}
