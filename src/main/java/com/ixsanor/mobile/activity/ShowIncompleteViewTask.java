/*
 * The reverse of the complete view: hides downloadNoOneButton and shows downloadOneButton when the
 * map size differs from the userAnswers count.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class ShowIncompleteViewTask implements Runnable {
	final AnswerDownloadCallback owner;

	ShowIncompleteViewTask(AnswerDownloadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.downloadNoOneButton.setVisibility(View.GONE);
		owner.activity.downloadOneButton.setVisibility(View.VISIBLE);
	}
}
