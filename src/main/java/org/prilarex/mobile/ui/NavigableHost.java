/*
 * Declares the navigation and messaging surface a host offers to pages. This covers opening or
 * replacing pages, with or without parameters, and building parameter sets and intents. It also
 * covers starting activities with or without a result, showing messages, registering named
 * notification listeners and posting work to the UI. Every member is abstract, so all behavior
 * lives in implementations.
 */
package org.prilarex.mobile.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;
import org.prilarex.utils.notification.IVNotificationListener;

public interface NavigableHost extends UiHost {
	public Fragment createFragment(FragmentHost fragmentHost);
	
	public void registerListener(String name, IVNotificationListener listener);

	public void openPage(PageHost page);
	
	public void openPageWithParams(PageHost page, VParams params);
	
	public VParams newParams();
	
	public void showMessage(String message);
	
	public void launchActivity(Class<? extends Activity> activityClass);

	public Intent createIntentWithParams(Class<? extends Activity> activityClass, VParams params);
	
	/**
	 * The key's type parameter ties the value's type to the key at compile time.
	 */
	public <T> Intent createIntent(Class<? extends Activity> activityClass, VParamKey<T> key, T param);
	
	public void startActivity(Intent intent);
	
	public void startActivityForResult(Intent intent, int requestCode);

	public void postToUi(Runnable runnable);
	
	public <T> VParams buildParams(VParamKey<T> key, T param);

	public void replacePage(PageHost page);
}
