/*
 * A helper that inflates a layout and holds its views outside any fragment, using a NavigableHost
 * for context. onCreateUi binds views and replays actions queued during binding, then calls
 * onPostCreate.
 */
package org.prilarex.mobile.ui;

import android.content.Context;
import android.view.View;

import java.util.LinkedList;

import org.prilarex.mobile.ui.adapter.ListItemAdapter;
import org.prilarex.mobile.ui.utils.ViewBinder;

public class BaseUiHolder implements UiHost {

	private NavigableHost host;
	private View rootView;
	private int layoutId;
	private ListItemAdapter adapter;

	private LinkedList<Runnable> pendingActions;

	public BaseUiHolder() {
	}

	public ListItemAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(ListItemAdapter adapter) {
		this.adapter = adapter;
	}

	public int getLayoutId() {
		return layoutId;
	}

	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}

	public void setHost(NavigableHost host) {
		this.host = host;
	}

	@Override
	public NavigableHost getActivityHost() {
		return host;
	}

	public void onCreateUi() {
		// The queue exists only while onCreateUi runs, so runOnUiThread2 calls made during view
		// binding are held and run right after it.
		pendingActions = new LinkedList<Runnable>();
		ViewBinder.injectViews(this);
		for (Runnable runnable : pendingActions) {
			runnable.run();
		}
		pendingActions.clear();
		pendingActions = null;
		// This runs last, after binding and queued actions, so subclasses can use the bound views.
		onPostCreate();
	}

	protected void onPostCreate() {

	}

	public View getRootView() {
		return rootView;
	}

	@Override
	public void setContentView(int layoutId) {
		// Inflates a new view each call and replaces rootView; findViewById searches only the most
		// recent one.
		this.rootView = findView(layoutId);
	}

	@Override
	public <T extends View> T findViewById(int id) {
		return rootView.findViewById(id);
	}

	@Override
	public View findView(int layoutResId) {
		// The layout is inflated with the host's context and no parent, so the caller decides
		// where it is attached.
		return View.inflate(this.host.getContext(), layoutResId, null);
	}

	@Override
	public void runOnUiThread2(Runnable action) {
		// Outside onCreateUi the action is neither queued nor run.
		if (pendingActions != null) {
			pendingActions.add(action);
		}
	}

	@Override
	public Context getContext() {
		return host.getContext();
	}

	public void onLayoutChanged(int layoutId) {

	}
}
