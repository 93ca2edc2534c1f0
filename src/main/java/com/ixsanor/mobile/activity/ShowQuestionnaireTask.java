/*
 * Runnable that makes the activity's submit button visible; HideQuestionnaireTask hides the same
 * button.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class ShowQuestionnaireTask implements Runnable {
    final QuestionnaireLoadListener owner;

    ShowQuestionnaireTask(QuestionnaireLoadListener listener) {
        owner = listener;
    }

    public void run() {
        owner.activity.submitButton.setVisibility(View.VISIBLE);
    }
}
