/*
 * Posted when userAnswerMap holds as many entries as userAnswers; it shows downloadButtonNoOne and
 * hides downloadButtonOne, the reverse of ShowSecondaryViewTask.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class ShowPrimaryViewTask implements Runnable {

	final UserAnswerDownloadCallback callback;

	ShowPrimaryViewTask(UserAnswerDownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.downloadButtonNoOne.setVisibility(View.VISIBLE);
		callback.activity.downloadButtonOne.setVisibility(View.GONE);
	}

}
