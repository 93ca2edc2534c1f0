/*
 * Runs an activity-like screen inside a fragment, forwarding almost every host call to the
 * ActivityHost given in attachParams, which must be called before the fragment reaches
 * onCreateView. setContentView inflates the content view through the host and keeps it in
 * rootView. The same view is returned again when the fragment is re-added after removal. Actions
 * passed to runOnUiThread2 between onCreate and onViewCreated are queued and run once the view
 * exists. markCreated turns off this setup and the first-view initialisation.
 */
package org.prilarex.mobile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.LinkedList;

import org.prilarex.mobile.ui.utils.NotificationRegistrar;
import org.prilarex.mobile.ui.utils.ViewBinder;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;
import org.prilarex.utils.notification.IVNotificationListener;
import org.prilarex.utils.notification.VNotificationManager;

public class AVVirtualActivity extends Fragment implements FragmentHost {

	/**
	 * Set by attachParams; every delegating method dereferences it, so they fail if called before
	 * attachParams.
	 */
	private ActivityHost host;
	private VParams params;
	/**
	 * Kept across view destruction so that a re-added fragment reuses the same view tree.
	 */
	private View rootView;
	private VNotificationManager notificationManager;
	/**
	 * Once markCreated sets it, onCreate, onCreateView and onViewCreated skip all setup, and
	 * onCreateView only returns rootView.
	 */
	private boolean created;

	/**
	 * Null before onCreate and after onViewCreated; runOnUiThread2 queues only in between and
	 * otherwise posts through the host.
	 */
	private LinkedList<Runnable> pendingActions;

	public AVVirtualActivity() {
	}

	@Override
	public ApplicationHost getAppHost() {
		return host.getAppHost();
	}

	@Override
	public void setParentHost(ActivityHost host) {
		this.host.setParentHost(host);
	}

	@Override
	public ActivityHost getParentHost() {
		return this.host.getParentHost();
	}

	@Override
	public void setChildHost(ActivityHost host) {
		this.host.setChildHost(host);
	}

	@Override
	public ActivityHost getTopHost() {
		return this.host.getTopHost();
	}

	@Override
	public void finish() {
		host.finish();
	}

	/**
	 * AVActivity calls this when the page or fragment is hidden or replaced, or when the activity
	 * finishes; it only drops notification listeners and keeps the view.
	 */
	@Override
	public void reload() {
		removeListeners();
	}

	protected void onPreCreate() {
	}

	protected void onPostCreate() {
	}

	public void markCreated() {
		this.created = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// onPostCreate runs here, before the view exists, while onPreCreate runs later in
		// onViewCreated, after the queued actions.
		System.out.println(this + "onCreate");
		if (!created) {
			pendingActions = new LinkedList<Runnable>();
			this.onPostCreate();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The pendingActions check makes the drain run once; a later onViewCreated after the
		// fragment is re-added finds the queue null.
		if (!created && pendingActions != null) {
			for (Runnable runnable : pendingActions) {
				runnable.run();
			}
			pendingActions.clear();
			pendingActions = null;
			this.onPreCreate();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (!created) {
			System.out.println(this + "onCreateView");
			// First view creation reads the notification manager through the host, so the host
			// must be attached. Binding and notification registration happen only this once.
			if (rootView == null) {
				System.out.println(this + "onCreateView");
				notificationManager = this.host.getAppHost().getNotificationManager();
				ViewBinder.injectViews(this);
				NotificationRegistrar.registerNotifications(this);		
			} else {
				System.out.println(this + "removeView");
				// A reused rootView still belongs to the container of the previous showing;
				// Android rejects adding a view that already has a parent, so it is detached
				// first.
				ViewParent oldParent = rootView.getParent();
				if (oldParent instanceof ViewGroup) {
					((ViewGroup) oldParent).removeView(rootView);
				}
			}
		}
		// If no content view was set this is null, and the fragment then shows no UI.
		return rootView;
	}

	@Override
	public void runOnUiThread2(Runnable action) {
		if (pendingActions != null) {
			pendingActions.add(action);
		} else {
			postToUi(action);
		}
	}

	@Override
	public Context getContext() {
		return this.host.getContext();
	}

	@Override
	public void setContentView(int layoutResId) {
		// Inflated detached through the host; it is attached when onCreateView returns it.
		this.rootView = findView(layoutResId);
	}

	@Override
	public <T extends View> T findViewById(int id) {
		// Searches only rootView, so setContentView must be called first.
		return this.rootView.findViewById(id);
	}

	@Override
	public View findView(int layoutResId) {
		return this.host.findView(layoutResId);
	}

	@Override
	public NavigableHost getActivityHost() {
		return this.host.getActivityHost();
	}

	@Override
	public void registerListener(String notificationName, IVNotificationListener listener) {
		notificationManager.addListener(this, notificationName, listener);
	}

	public void notifyListener(String notificationName, Object params) {
		notificationManager.notifyListener(notificationName, params);
	}

	public void removeListeners() {
		if (notificationManager != null) {
			notificationManager.removeListeners(this);
		}
	}

	@Override
	public void attachParams(ActivityHost host, VParams params) {
		this.host = host;
		this.params = params;
	}

	@Override
	public Fragment getFragment() {
		return this;
	}

	@Override
	public VParams newParams() {
		return this.host.newParams();
	}

	@Override
	public <T> VParams buildParams(VParamKey<T> key, T value) {
		return this.host.buildParams(key, value);
	}

	@Override
	public Intent createIntentWithParams(Class<? extends Activity> type, VParams params) {
		return this.host.createIntentWithParams(type, params);
	}

	@Override
	public <T> Intent createIntent(Class<? extends Activity> type, VParamKey<T> key, T value) {
		return this.host.createIntent(type, key, value);
	}

	@Override
	public void launchActivity(Class<? extends Activity> type) {
		this.host.launchActivity(type);
	}

	@Override
	public void startActivity(Intent intent) {
		this.host.startActivity(intent);
	}

	@Override
	public Fragment createFragment(FragmentHost fragment) {
		return this.host.createFragment(fragment);
	}

	@Override
	public void openPage(PageHost page) {
		this.host.openPage(page);
	}

	@Override
	public void openPageWithParams(PageHost page, VParams params) {
		this.host.openPageWithParams(page, params);
	}

	@Override
	public void replacePage(PageHost page) {
		this.host.replacePage(page);
	}

	@Override
	public void showMessage(String message) {
		this.host.showMessage(message);
	}

	@Override
	public void postToUi(Runnable action) {
		this.host.postToUi(action);
	}
}
