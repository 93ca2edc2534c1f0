/*
 * Handles the favorite button. A logged-in user toggles whether the activity's advice is
 * collected, and anyone not logged in is sent to the login screen instead.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.mibetra.mobile.AppState;

/**
 * 收藏
 */
class AdviceFavoriteClickListener implements View.OnClickListener {

	final VZyAdviceInfoActivity activity;

	AdviceFavoriteClickListener(VZyAdviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppState.isLoggedIn()) {
			if (activity.collected) {
				activity.removeCollection();
			} else {
				activity.addCollection();
			}
		} else {
			activity.launchActivity(VZyOtherLoginActivity.class);
		}
	}
}
