/*
 * Shows downloadNoOneButton and hides downloadOneButton once the answer map size matches the
 * activity's userAnswers count.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class ShowCompleteViewTask implements Runnable {
	final AnswerDownloadCallback owner;

	ShowCompleteViewTask(AnswerDownloadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.downloadNoOneButton.setVisibility(View.VISIBLE);
		owner.activity.downloadOneButton.setVisibility(View.GONE);
	}
}
