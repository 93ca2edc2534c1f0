/*
 * Updates the share screen after a share: labels the channel as shared, awards points once per
 * channel, and publishes the score with event 9001.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;

class ShareResultRunnable implements Runnable {

	final ShareSubmitListener task;

	ShareResultRunnable(ShareSubmitListener task) {
		this.task = task;
	}

	public void run() {
		int totalPoints = AppState.getCurrentUser().getScore();
		// Each of channels 1 to 4 has a label and an AppState flag, so points count only on the
		// first share there: score 10 plus 5 points gives 15, and a repeat share leaves 15.
		switch (task.shareWork.getChannel()) {
		case 1:
			task.activity.qqEnergyText.setText("已分享");
			if (!AppState.sharedToChannel1) {
				totalPoints += task.points;
				AppState.sharedToChannel1 = true;
			}
			break;
		case 2:
			task.activity.qqZoneEnergyText.setText("已分享");
			if (!AppState.sharedToChannel2) {
				totalPoints += task.points;
				AppState.sharedToChannel2 = true;
			}
			break;
		case 3:
			task.activity.wechatEnergyText.setText("已分享");
			if (!AppState.sharedToChannel3) {
				totalPoints += task.points;
				AppState.sharedToChannel3 = true;
			}
			break;
		case 4:
			task.activity.wechatZoneEnergyText.setText("已分享");
			if (!AppState.sharedToChannel4) {
				totalPoints += task.points;
				AppState.sharedToChannel4 = true;
			}
			break;
		default:
			break;
		}
		AppState.getCurrentUser().setScore(totalPoints);
		
		task.activity.coinNumText.setText(String.valueOf(AppState
				.getCurrentUser().getScore()));
		task.activity.notifyListener("9001", null);
	}
}
