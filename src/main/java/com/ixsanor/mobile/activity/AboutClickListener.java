/*
 * Click handler handing VZyAboutActivity.class to the main activity's launchActivity when the
 * bound view is tapped.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class AboutClickListener implements View.OnClickListener {

	final VZyMainActivity activity;

	AboutClickListener(VZyMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.launchActivity(VZyAboutActivity.class);
	}
}
