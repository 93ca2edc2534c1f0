/*
 * UI-thread task that reruns the activity's setupData and then writes the current user's score
 * from AppState into the coin count text.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;

class RefreshScoreTask implements Runnable {

	final VZyJobSetActivity activity;

	RefreshScoreTask(VZyJobSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setupData();
		activity.coinNumText.setText(String.valueOf(AppState
				.getCurrentUser().getScore()));
		
	}

}
