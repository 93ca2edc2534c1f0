package com.v.zy.app;

import android.os.StrictMode;

import com.mibetra.mobile.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test is one run of the app's process: the server back at its seed before, and after it the process's
 * databases closed and its StrictMode policy dropped, so that a later test's garbage collection does not
 * report this run's databases as leaked (VZyOtherLoginActivity sets a VmPolicy with penaltyDeath).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void startServer() {
		AppRun.startServer();
	}

	@After
	public void endProcess() {
		AppState.setCurrentUser(null);
		AppState.getCacheDb().close();
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
	}
}
