package com.v.zy.app;

import android.os.Environment;
import android.os.StrictMode;

import com.mibetra.mobile.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.prilarex.utils.notification.VNotificationManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Each test is one run of the app's process: the server back at its seed before; after it the process's
 * databases closed, its location fix forgotten, its StrictMode policy dropped (VZyOtherLoginActivity sets a VmPolicy with penaltyDeath, and a
 * later test's garbage collection would report this run's databases as leaked) and its notification listeners gone.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void startServer() {
		// the device's SD card, where the app keeps its downloads (else it falls back to a fixed folder of this machine)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppRun.startServer();
	}

	@After
	public void endProcess() {
		AppState.setCurrentUser(null);
		AppState.setLocation(null);
		AppState.pendingRefresh = false;
		AppState.getCacheDb().close();
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
		VNotificationManager.getDefaultManager().clearListeners();
	}
}
