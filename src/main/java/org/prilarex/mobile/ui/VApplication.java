/*
 * The Android Application object that serves as the app-wide host. It keeps the root ActivityHost
 * set by other code and creates one shared VNotificationManager for pages to register listeners
 * with.
 */
package org.prilarex.mobile.ui;

import android.app.Application;
import android.os.Handler;

import org.prilarex.utils.notification.VNotificationManager;

public class VApplication extends Application implements ApplicationHost {

	Handler handler;
	private ActivityHost rootHost;
	private VNotificationManager notificationManager;

	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs on the main thread, so this Handler is tied to the main
		// looper.
		handler = new Handler();
		// Notifications are routed through an AppNotificationHandler that holds this application.
		notificationManager = VNotificationManager.createManager(new AppNotificationHandler(this));
	}

	@Override
	public ActivityHost getRootHost() {
		return rootHost;
	}

	@Override
	public void setRootHost(ActivityHost rootHost) {
		// Nothing here sets the root host, so getRootHost returns null until a caller sets it.
		this.rootHost = rootHost;
	}

	@Override
	public VNotificationManager getNotificationManager() {
		return notificationManager;
	}

}
