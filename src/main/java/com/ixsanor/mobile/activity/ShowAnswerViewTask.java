/*
 * Runnable posted once every user answer is cached. It shows the download-done button and hides
 * the download button.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class ShowAnswerViewTask implements Runnable {
    final UserAnswerDownloadListener owner;

    ShowAnswerViewTask(UserAnswerDownloadListener helper) {
        owner = helper;
    }

    public void run() {
        owner.activity.userAnswerDownloadDoneBtn.setVisibility(View.VISIBLE);
        owner.activity.userAnswerDownloadBtn.setVisibility(View.GONE);
    }
}
