/*
 * Click handler handing VZyAdviceFragmentActivity.class to the main activity's launchActivity when
 * the bound view is tapped.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class AdviceClickListener implements View.OnClickListener {

	final VZyMainActivity activity;

	AdviceClickListener(VZyMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.launchActivity(VZyAdviceFragmentActivity.class);
	}
}
