/*
 * Runnable that hides the activity's submit button; the owning questionnaire listener supplies the
 * activity.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class HideQuestionnaireTask implements Runnable {
    final QuestionnaireLoadListener owner;

    HideQuestionnaireTask(QuestionnaireLoadListener listener) {
        owner = listener;
    }

    public void run() {
        owner.activity.submitButton.setVisibility(View.GONE);
    }
}
