/*
 * Runnable posted when not every user answer is cached. It hides the download-done button and
 * shows the download button again.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class HideAnswerViewTask implements Runnable  {
    final UserAnswerDownloadListener owner;

    HideAnswerViewTask(UserAnswerDownloadListener helper) {
        owner = helper;
    }

    public void run() {
        owner.activity.userAnswerDownloadDoneBtn.setVisibility(View.GONE);
        owner.activity.userAnswerDownloadBtn.setVisibility(View.VISIBLE);
    }
}
