/*
 * Click handler that opens the job-set screen through the main activity's launch helper.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class EnergyClickListener implements View.OnClickListener {

	final VZyMainActivity activity;

	EnergyClickListener(VZyMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.launchActivity(VZyJobSetActivity.class);
	}
}
