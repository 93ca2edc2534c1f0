/*
 * Click handler handing VZySystemSettingsActivity.class to the main activity's launchActivity when
 * the bound view is tapped.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {

	final VZyMainActivity activity;

	SettingsClickListener(VZyMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.launchActivity(VZySystemSettingsActivity.class);
	}
}
