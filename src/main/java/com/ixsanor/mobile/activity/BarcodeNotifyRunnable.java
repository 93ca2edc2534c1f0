/*
 * Raises a reply notification: it gets the system NotificationManager through the listener's
 * activity and passes it, with the application context, to
 * VZyNotificationUtil.showReplyNotification, so posting this runnable is enough to show it.
 */
package com.ixsanor.mobile.activity;

import android.app.NotificationManager;
import android.content.Context;

import com.v.zy.mobile.util.VZyNotificationUtil;

class BarcodeNotifyRunnable implements Runnable {
    final BarcodeApplyListener listener;
    BarcodeNotifyRunnable(BarcodeApplyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.getApplicationContext();
        NotificationManager nmManager = (NotificationManager) listener.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        VZyNotificationUtil.showReplyNotification(listener.activity.getApplicationContext(), nmManager);
    }
}
