/*
 * Lets the notification framework hand its runnables to the application, which queues each one on
 * its shared handler instead of running it where it was posted.
 */
package org.prilarex.mobile.ui;

import org.prilarex.utils.notification.IVNotificationHandler;
import org.prilarex.utils.notification.IVNotificationRunnable;

class AppNotificationHandler implements IVNotificationHandler {
	final VApplication application;
	AppNotificationHandler(VApplication application) {
		this.application = application;
	}
	@Override
	public void post(IVNotificationRunnable runnable) {
		application.handler.post(runnable);
	}
}
