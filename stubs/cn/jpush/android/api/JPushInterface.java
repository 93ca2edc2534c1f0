// Stand-in for JPush's JPushInterface (not served by Maven Central). No push server takes part; the
// stand-in keeps this device's push state (initialised, stopped, alias, tags) for the running process
// and hands messages to the app the way the JPush service does, as broadcasts to the app's own package
// with the app's package name as category (so the receiver's intent-filter lists the JPush actions and
// <category android:name="<app package>"/>), carrying the EXTRA_* values below:
//   deliverNotification(context, audience, title, alert, extraJson)
//       a notification arrived: ACTION_NOTIFICATION_RECEIVED with EXTRA_NOTIFICATION_ID (int),
//       EXTRA_MSG_ID, EXTRA_NOTIFICATION_TITLE, EXTRA_ALERT and EXTRA_EXTRA (extraJson, "{}" if null).
//       Sent only after init and while push is not stopped, and only if audience is null (everyone),
//       this device's alias or one of its tags. Returns the notification id, 0 if nothing was sent.
//   openNotification(context, notificationId)
//       the user opened that notification: ACTION_NOTIFICATION_OPENED with the same extras.
// setAliasAndTags keeps the alias (null: unchanged, "": none) and tags (null: unchanged) and reports
// gotResult(0, alias, tags) on the main thread after the call returns.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";

	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

	private static final String TAG = "JPush";

	private static boolean initialised;
	private static boolean stopped;
	private static String alias = "";
	private static Set<String> tags = Collections.emptySet();
	private static int lastNotificationId;
	private static final Map<Integer, Bundle> notifications = new HashMap<Integer, Bundle>();

	public static synchronized void init(Context context) {
		initialised = true;
	}

	public static synchronized void stopPush(Context context) {
		stopped = true;
	}

	public static synchronized void resumePush(Context context) {
		stopped = false;
	}

	public static synchronized void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags,
			final TagAliasCallback callback) {
		if (newAlias != null) {
			alias = newAlias;
		}
		if (newTags != null) {
			tags = Collections.unmodifiableSet(new LinkedHashSet<String>(newTags));
		}
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.gotResult(0, newAlias, newTags);
				}
			});
		}
	}

	public static void reportNotificationOpened(Context context, String msgId) {
		Log.d(TAG, "notification opened: " + msgId);
	}

	public static int deliverNotification(Context context, String audience, String title, String alert,
			String extraJson) {
		Bundle extras;
		synchronized (JPushInterface.class) {
			if (!initialised || stopped) {
				return 0;
			}
			if (audience != null && !audience.equals(alias) && !tags.contains(audience)) {
				return 0;
			}
			int id = ++lastNotificationId;
			extras = new Bundle();
			extras.putInt(EXTRA_NOTIFICATION_ID, id);
			extras.putString(EXTRA_MSG_ID, String.valueOf(System.currentTimeMillis() * 100 + id % 100));
			extras.putString(EXTRA_NOTIFICATION_TITLE, title);
			extras.putString(EXTRA_ALERT, alert);
			extras.putString(EXTRA_EXTRA, extraJson == null ? "{}" : extraJson);
			notifications.put(id, extras);
		}
		broadcast(context, ACTION_NOTIFICATION_RECEIVED, extras);
		return extras.getInt(EXTRA_NOTIFICATION_ID);
	}

	public static boolean openNotification(Context context, int notificationId) {
		Bundle extras;
		synchronized (JPushInterface.class) {
			extras = notifications.get(notificationId);
		}
		if (extras == null) {
			return false;
		}
		broadcast(context, ACTION_NOTIFICATION_OPENED, extras);
		return true;
	}

	private static void broadcast(Context context, String action, Bundle extras) {
		String packageName = context.getPackageName();
		Intent intent = new Intent(action);
		intent.setPackage(packageName);
		intent.addCategory(packageName);
		intent.putExtras(extras);
		context.sendBroadcast(intent);
	}
}
