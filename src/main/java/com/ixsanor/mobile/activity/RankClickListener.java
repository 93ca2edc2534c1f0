/*
 * Click handler handing VZySweepActivity.class to the main activity's launchActivity when the
 * bound view is tapped.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class RankClickListener implements View.OnClickListener {

	final VZyMainActivity activity;

	RankClickListener(VZyMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.launchActivity(VZySweepActivity.class);
	}
}
