/*
 * Hosts the app's screens as a FragmentActivity and links them into a chain. Each instance
 * launched through createIntentWithParams finds its launcher in the intent params during onCreate
 * and becomes that host's child, and finish splices it out of the chain. Overlay pages are added
 * as fragments over android.R.id.content in the application's root host, which onResume sets to
 * the resumed activity. Those pages are kept in a stack that the back key pops. Work passed to
 * runOnUiThread2 before onCreate finishes its setup is queued and then run in order, after view
 * binding and notification registration.
 */
package org.prilarex.mobile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedList;

import org.prilarex.mobile.ui.utils.IntentParams;
import org.prilarex.mobile.ui.utils.KeyboardUtils;
import org.prilarex.mobile.ui.utils.NotificationRegistrar;
import org.prilarex.mobile.ui.utils.ViewBinder;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;
import org.prilarex.utils.notification.IVNotificationListener;
import org.prilarex.utils.notification.VNotificationManager;

public class AVActivity extends FragmentActivity implements ActivityHost {

	/**
	 * Intent parameter under which createIntentWithParams stores the launching host; onCreate
	 * reads it back to find the parent.
	 */
	public static final VParamKey<ActivityHost> activityKey = new VParamKey<ActivityHost>(null);

	private ApplicationHost appHost;
	private VNotificationManager notificationManager;
	private ActivityHost parentHost;
	private ActivityHost childHost;

	/**
	 * Set through setSkipInit before onCreate to bypass host wiring, view binding and notification
	 * setup; the handler and the lists are still created.
	 */
	private boolean skipInit;
	/**
	 * True from the first finish call on; it makes finish run once and makes getTopHost pass over
	 * this activity.
	 */
	private boolean finishing;

	/**
	 * Non-null only until onCreate has run its setup; while it is non-null, runOnUiThread2 queues
	 * into it instead of posting.
	 */
	private LinkedList<Runnable> pendingActions;

	private Handler handler;
	private FrameLayout contentFrame;

	//list of FragmentHost objects
	private ArrayList<FragmentHost> fragments;
	//list of PageHost objects
	private ArrayList<PageHost> dialogs;

	public AVActivity() {
	}

	@Override
	public ApplicationHost getAppHost() {
		return appHost;
	}

	public ActivityHost getRootHost() {
		return appHost.getRootHost();
	}

	@Override
	public void setParentHost(ActivityHost host) {
		this.parentHost = host;
	}

	@Override
	public ActivityHost getParentHost() {
		return parentHost;
	}

	@Override
	public void setChildHost(ActivityHost host) {
		this.childHost = host;
	}

	/**
	 * Returns the nearest host up the parent chain that is not finishing, or null if there is
	 * none. Example: in a chain A, B, C where only C is finishing, C.getTopHost() returns
	 * B.getTopHost(), which is B.
	 */
	@Override
	public ActivityHost getTopHost() {
		if (finishing) {
			if (parentHost != null) {
				return parentHost.getTopHost();
			} else {
				return null;
			}
		} else {
			return this;
		}
	}

	public boolean isFinishingFlag() {
		return finishing;
	}

	/**
	 * Call activity's finish until an activity is the target type.
	 * 
	 * @param type
	 */
	public void finishUntil(Class<? extends Activity> type) {
		ActivityHost activity = this;
		while (!type.isInstance(activity)) {
			activity.finish();
			activity = activity.getParentHost();
			if (activity == null) {
				break;
			}
		}
	}

	@Override
	public void openPage(PageHost page) {
		openPageWithParams(page, newParams());
	}

	@Override
	public void openPageWithParams(PageHost page, VParams params) {
		// Pages always open in the root host so that they cover the screen in front; an activity
		// that is not the root forwards the call there. A null root, as before any onResume, falls
		// back to this activity.
		ActivityHost root = getRootHost();
		if (root == null) {
			root = this;
		}
		if (root == this) {
			KeyboardUtils.hideKeyboard(this);
			page.attachParams(this, params);
			FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
			// The page goes over the window content rather than into a layout container; the
			// state-loss commit lets this run after onSaveInstanceState without throwing.
			transaction.add(android.R.id.content, page.getFragment());
			transaction.commitAllowingStateLoss();
			// The last entry in dialogs is the topmost page, which the back key handles first.
			dialogs.add(page);
		} else {
			root.openPageWithParams(page, params);
		}
	}

	public <T> T getParam(VParamKey<T> key) {
		return IntentParams.getParam(this, key);
	}

	/**
	 * Removes the page fragment and its stack entry and calls reload, then onRemoved; hidePage
	 * does the same but ends with onHidden instead.
	 */
	@Override
	public void replacePage(PageHost page) {
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		transaction.remove(page.getFragment());
		transaction.commitAllowingStateLoss();
		dialogs.remove(page);
		page.reload();
		page.onRemoved();
	}

	public void hidePage(PageHost page) {
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		transaction.remove(page.getFragment());
		transaction.commitAllowingStateLoss();
		dialogs.remove(page);
		page.reload();
		page.onHidden();
	}

	protected void onPreCreate() {

	}

	protected void onPostCreate() {

	}

	public void setSkipInit() {
		skipInit = true;
	}

	protected boolean isFullScreen() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFullScreen()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		handler = new Handler();
		dialogs = new ArrayList<PageHost>();
		fragments = new ArrayList<FragmentHost>();
		pendingActions = new LinkedList<Runnable>();
		// The parent link and notification manager are set before onPreCreate and view binding so
		// that subclasses can use them there. Queued runOnUiThread2 actions run only after views
		// are injected and notifications are registered, just before onPostCreate.
		if (!skipInit) {
			contentFrame = (FrameLayout) getWindow().findViewById(android.R.id.content);
			appHost = (ApplicationHost) getApplication();
			notificationManager = appHost.getNotificationManager();
			ActivityHost parentHost = this.getParam(AVActivity.activityKey);
			if (parentHost != null) {
				// Links to the launcher's topmost live host rather than to the launcher itself, so
				// a launcher that has finished in the meantime is skipped.
				this.setParentHost(parentHost.getTopHost());
				if (this.parentHost != null) {
					this.parentHost.setChildHost(this);
				}
			}
			onPreCreate();
			ViewBinder.injectViews(this);
			NotificationRegistrar.registerNotifications(this);
			for (Runnable runnable : pendingActions) {
				runnable.run();
			}
			pendingActions.clear();
			// Nulling the queue switches runOnUiThread2 to posting directly from now on.
			pendingActions = null;
			onPostCreate();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume makes this the application's root host, which openPageWithParams then
		// targets.
		appHost.setRootHost(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// getParent is the embedding Activity, not parentHost; an embedded activity lets its
		// container handle keys.
		if (this.getParent() != null) {
			return this.getParent().onKeyDown(keyCode, event);
		}
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
			ret = handleMenuKey();
		} else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Back first dismisses the topmost page. A page that is not dismissOnTouch still
			// consumes the key, so back does nothing while that page is shown.
			if (dialogs.size() > 0) {
				PageHost dialog = dialogs.get(dialogs.size() - 1);
				if (dialog.isDismissOnTouch()) {
					hidePage(dialog);
				}
				ret = true;
			} else {
				// With no pages open, subclasses get handleBackKey first; if they decline, the
				// activity finishes.
				ret = handleBackKey();
				if (!ret) {
					finish();
					ret = true;
				}
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	protected boolean handleMenuKey() {
		return false;
	}

	protected boolean handleBackKey() {
		return false;
	}

	/**
	 * Back is handled in onKeyDown; without an embedding parent this method does nothing, so the
	 * framework's default finish never runs here.
	 */
	@Override
	public void onBackPressed() {
		if (this.getParent() != null) {
			this.getParent().onBackPressed();
		}
	}

	/**
	 * Guarded so that it runs once. It splices this activity out of the host chain by joining
	 * parent and child directly, releases its intent params, and reloads every tracked page and
	 * fragment before the framework finish.
	 */
	@Override
	public void finish() {
		if (!finishing) {
			finishing = true;
			removeListeners();
			IntentParams.releaseParams(this);
			KeyboardUtils.hideKeyboard(this);
			if (parentHost != null) {
				parentHost.setChildHost(childHost);
			}
			if (childHost != null) {
				childHost.setParentHost(parentHost);
			}
			for (PageHost dialog : dialogs) {
				dialog.reload();
			}
			dialogs.clear();
			for (FragmentHost fragment : fragments) {
				fragment.reload();
			}
			fragments.clear();
			super.finish();
		}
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
		return this;
	}

	@Override
	public View findView(int resourceId) {
		// Inflates a new detached view on each call; it does not search this activity's view
		// hierarchy.
		return View.inflate(this, resourceId, null);
	}

	@Override
	public NavigableHost getActivityHost() {
		return this;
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
	public VParams newParams() {
		return IntentParams.newParams();
	}

	@Override
	public <T> VParams buildParams(VParamKey<T> key, T value) {
		return IntentParams.paramsOf(key, value);
	}

	public Intent newIntentOf(Class<? extends Activity> type) {
		return createIntentWithParams(type, newParams());
	}

	@Override
	public Intent createIntentWithParams(Class<? extends Activity> type, VParams params) {
		// Stamps this activity into the params so that the launched AVActivity can link to it as
		// its parent; this changes the caller's params object.
		params.set(AVActivity.activityKey, this);
		return IntentParams.createIntent(this, type, params);
	}

	@Override
	public <T> Intent createIntent(Class<? extends Activity> type, VParamKey<T> key, T value) {
		return createIntentWithParams(type, buildParams(key, value));
	}

	@Override
	public void launchActivity(Class<? extends Activity> type) {
		startActivity(newIntentOf(type));
	}

	/**
	 * Tracks the host so that finish can reload it. No transaction is run here, so the caller must
	 * place the returned Fragment.
	 */
	public Fragment showFragment(FragmentHost fragment, VParams params) {
		fragment.attachParams(this, params);
		fragments.add(fragment);
		return fragment.getFragment();
	}

	@Override
	public Fragment createFragment(FragmentHost fragment) {
		return showFragment(fragment, newParams());
	}

	@Override
	public void showMessage(String message) {
		showToast(message, Toast.LENGTH_SHORT);
	}

	public void showToast(String message, int duration) {
		Toast.makeText(this, message, duration).show();
	}

	@Override
	public void postToUi(Runnable action) {
		runOnUiThread(action);
	}

	public void postDelayed2(Runnable action, long delayMillis) {
		// Uses the handler made in onCreate, so it cannot be called before onCreate.
		handler.postDelayed(action, delayMillis);
	}
}
