/*
 * Updates the UI after sign-in: shows the signed-in label, hides the energy count, adds one point
 * to the user's score, and publishes it with event 9001.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.mibetra.mobile.AppState;

class SignInSuccessRunnable implements Runnable {

	final SignInTask task;

	SignInSuccessRunnable(SignInTask task) {
		this.task = task;
	}

	public void run() {
		task.owner.activity.energyText.setText("已签到");
		task.owner.activity.energyNumText.setVisibility(View.GONE);
		AppState.getCurrentUser().setScore(
				AppState.getCurrentUser().getScore() + 1);
		task.owner.activity.coinNumText.setText(String.valueOf(AppState
				.getCurrentUser().getScore()));
		task.owner.activity.notifyListener("9001", null);
	}
}
