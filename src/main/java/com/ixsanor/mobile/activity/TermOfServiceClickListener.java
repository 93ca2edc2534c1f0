/*
 * Click handler on the about screen handing VZyTermOfServiceActivity.class to that activity's
 * launchActivity.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class TermOfServiceClickListener implements View.OnClickListener {

	final VZyAboutActivity activity;

	TermOfServiceClickListener(VZyAboutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.launchActivity(VZyTermOfServiceActivity.class);
	}
}
