package com.v.zy.app;

import android.os.Environment;
import android.os.StrictMode;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginService;
import com.mibetra.mobile.AppState;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.v.zy.mobile.cache.StoragePaths;
import com.v.zy.mobile.util.ClientInfo;
import com.v.zy.other.ShareManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.prilarex.utils.notification.VNotificationManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Each test is one run of the app's process: the server back at its seed before; after it the process's
 * databases closed, its location fix forgotten, its StrictMode policy dropped (VZyOtherLoginActivity sets a VmPolicy with penaltyDeath, and a
 * later test's garbage collection would report this run's databases as leaked), its notification listeners, its
 * timers (the school tip, the satisfaction tip), its singletons, its push switch and its Taobao session gone.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Storage is set before the server starts. AppState takes these paths once per process, so
	 * each test sets them again.
	 */
	@Before
	public void startServer() {
		// the device's SD card, where the app keeps its downloads (else it falls back to a fixed folder of this machine)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// this run's SD card and the app's cache folders on it (the app takes both once a process)
		AppState.storageDir = Environment.getExternalStorageDirectory();
		// Three cache roots: the vzy folder on the SD card, the app's pictures folder and the
		// image loader's disk cache. String.valueOf gives "null" if the pictures folder is null.
		StoragePaths.storageDirs = new String[] { AppState.storageDir + "/vzy",
				String.valueOf(AppState.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES)),
				ImageLoader.getInstance().getDiskCache().getDirectory().getPath() };
		AppRun.startServer();
	}

	@After
	public void endProcess() throws Exception {
		// AppState's statics outlive the test, so the next one would otherwise start logged in.
		AppState.setCurrentUser(null);
		AppState.setLocation(null);
		AppState.pendingRefresh = false;
		AppState.userChanged = false;
		// Closed before the VmPolicy is relaxed, so that no run leaves an open database behind.
		AppState.getCacheDb().close();
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
		VNotificationManager.getDefaultManager().clearListeners();
		// The Timer objects are out of reach, so their threads are found by their JDK-internal
		// class name. A JDK with other field names fails here with NoSuchFieldException.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().equals("java.util.TimerThread")) {
				// what Timer.cancel() does
				Field queue = thread.getClass().getDeclaredField("queue");
				Field scheduling = thread.getClass().getDeclaredField("newTasksMayBeScheduled");
				queue.setAccessible(true);
				scheduling.setAccessible(true);
				Object tasks = queue.get(thread);
				// Holds the queue's lock as Timer.cancel() does. notify() wakes a thread waiting
				// on the empty queue, so that it sees scheduling stopped and ends.
				synchronized (tasks) {
					scheduling.set(thread, false);
					Method clear = tasks.getClass().getDeclaredMethod("clear");
					clear.setAccessible(true);
					clear.invoke(tasks);
					tasks.notify();
				}
			}
		}
		// Clearing the static instance makes the next use build a new singleton.
		for (Class<?> type : new Class<?>[] { ShareManager.class, ClientInfo.class }) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		ShareManager.loaded = false;
		Field stopped = JPushInterface.class.getDeclaredField("stopped");
		stopped.setAccessible(true);
		// Leaves the push service not stopped for the next test.
		stopped.set(null, false);
		Object login = AlibabaSDK.getService(LoginService.class);
		Field session = login.getClass().getDeclaredField("session");
		Constructor<?> started = login.getClass().getDeclaredConstructor();
		session.setAccessible(true);
		started.setAccessible(true);
		// The session of a freshly built service replaces the current one; the new instance itself
		// is dropped.
		session.set(login, session.get(started.newInstance()));
	}
}
