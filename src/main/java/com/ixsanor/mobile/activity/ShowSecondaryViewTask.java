/*
 * Posted when the userAnswerMap size differs from the userAnswers count; it hides
 * downloadButtonNoOne and shows downloadButtonOne, the reverse of ShowPrimaryViewTask.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class ShowSecondaryViewTask implements Runnable {

	final UserAnswerDownloadCallback callback;

	ShowSecondaryViewTask(UserAnswerDownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.downloadButtonNoOne
				.setVisibility(View.GONE);
		callback.activity.downloadButtonOne
				.setVisibility(View.VISIBLE);
	}

}
