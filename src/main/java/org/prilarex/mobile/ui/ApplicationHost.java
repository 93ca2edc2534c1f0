/*
 * Supplies the shared notification manager and holds the current root activity host.
 */
package org.prilarex.mobile.ui;

import org.prilarex.utils.notification.VNotificationManager;

public interface ApplicationHost {

	public VNotificationManager getNotificationManager();

	public ActivityHost getRootHost();

	public void setRootHost(ActivityHost rootHost);
}
