/*
 * Posted with a six-minute delay by UpdateBookBarcodeUploadTask. It fetches the system
 * NotificationManager from the activity and passes it, with the application context, to
 * VZyNotificationUtil.showReplyNotification.
 */
package com.ixsanor.mobile.activity;

import android.app.NotificationManager;
import android.content.Context;

import com.v.zy.mobile.util.VZyNotificationUtil;

class UploadNotificationCancelRunnable implements Runnable {
	final UpdateBookBarcodeUploadTask task;
	UploadNotificationCancelRunnable(UpdateBookBarcodeUploadTask t){
		task = t;
	}
	@Override
	public void run() {
		task.activity.getApplicationContext();
		NotificationManager mNotificationManager = (NotificationManager) 
				task.activity.getSystemService(Context.NOTIFICATION_SERVICE);
		VZyNotificationUtil.showReplyNotification(task.activity.getApplicationContext(), mNotificationManager);
	}
}
