/*
 * Handles the trample button. A logged-in user whose praiseState is not already 2 sends vote 2,
 * and anyone not logged in is sent to login.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.mibetra.mobile.AppState;

/**
 * 点踩
 */
class AdviceTabClickListener implements View.OnClickListener {

	final VZyAdviceInfoActivity activity;

	AdviceTabClickListener(VZyAdviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppState.isLoggedIn()) {
			if (activity.praiseState != 2)
				activity.sendPraise(2);// 点踩
		} else {
			activity.launchActivity(VZyOtherLoginActivity.class);
		}
	}

}
