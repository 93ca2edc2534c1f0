/*
 * On tap, constructs a LoginTask with AppState's main activity as both arguments.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.mibetra.mobile.AppState;
import com.v.zy.other.LoginTask;

class UpdateClickListener implements View.OnClickListener {

	final VZyMainActivity activity;

	UpdateClickListener(VZyMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Only the constructor runs; no reference to the task is kept.
		new LoginTask(AppState.getMainActivity(),
				AppState.getMainActivity());
	}
}
