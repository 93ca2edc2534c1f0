/*
 * Click handler handing VZyPersonalInfoActivity.class to the main activity's launchActivity when
 * the bound view is tapped.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class HeadClickListener implements View.OnClickListener {

	final VZyMainActivity activity;

	HeadClickListener(VZyMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.launchActivity(VZyPersonalInfoActivity.class);
	}
}
