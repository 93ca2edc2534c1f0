// Stand-in for Eguan's analytics ServiceManager (not served by Maven Central): the app only reports to
// this service, and the stand-in reports nowhere; startProgress does nothing.
package com.eguan.drivermonitor.manager;

import android.content.Context;

public class ServiceManager {

	private static final ServiceManager instance = new ServiceManager();

	private ServiceManager() {
	}

	public static ServiceManager getInstance() {
		return instance;
	}

	public void startProgress(Context context, String appKey, String channel) {
	}
}
