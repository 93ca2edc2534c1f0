/*
 * A page-style fragment that acts as a dialog on top of AVVirtualActivity. Closing it goes through
 * onDismiss, which asks the host to replace the page with this one, and the root view's clickable
 * state follows the clickable flag.
 */
package org.prilarex.mobile.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.prilarex.mobile.ui.utils.KeyboardUtils;

public class AVDialog extends AVVirtualActivity implements PageHost {

	private boolean dismissOnTouch = true;
	private boolean clickable = false;

	public AVDialog() {
	}

	@Override
	public void onDismiss() {
		// closeDialog also ends up here, so both paths hand this dialog to the host's replacePage.
		replacePage(this);
	}

	public PageHost setClickable(boolean clickable) {
		this.clickable = clickable;
		return this;
	}

	@Override
	public boolean isDismissOnTouch() {
		// Touch dismissal needs both the flag and canCancel, so a subclass that overrides
		// canCancel to return false blocks it even when the flag is set.
		return this.dismissOnTouch && canCancel();
	}

	public boolean canCancel() {
		return true;
	}

	public void closeDialog() {
		onDismiss();
	}

	@Override
	protected void onPreCreate() {
		// This runs from the base class's onViewCreated, after queued actions have run, so
		// initViews sees a created view.
		initViews();
	}

	protected void initViews() {
	}

	protected void applyStyle() {
	}

	protected void setupWindow() {
	}

	/**
	 * Empty hook with no caller in this class.
	 */
	protected void hainviewTilte() {
	}

	@Override
	public void reload() {
		super.reload();
		// The base reload drops the notification listeners first; then any open keyboard tied to
		// this view is hidden.
		KeyboardUtils.hideKeyboardFromView(this.getView());
	}

	@Override
	public void onRemoved() {

	}

	@Override
	public void onHidden() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView != null) {
			// The value is inverted: with the default false, the root view is made clickable, so
			// it takes touches that land on it.
			rootView.setClickable(!clickable);
		}
		return rootView;
	}
}
