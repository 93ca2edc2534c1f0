package com.ixsanor.mobile.activity;

import android.view.View;

class JobSetClickListener implements View.OnClickListener {

	final VZyMainActivity activity;

	JobSetClickListener(VZyMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.launchActivity(VZyJobSetActivity.class);
	}
}
