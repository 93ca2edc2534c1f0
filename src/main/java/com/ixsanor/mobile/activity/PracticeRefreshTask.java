package com.ixsanor.mobile.activity;

/**
 * Runnable that redraws the practice activity's answers from its current standard answers and
 * cached user answers.
 */
class PracticeRefreshTask implements Runnable {
    final PracticeChaptersListener owner;

    PracticeRefreshTask(PracticeChaptersListener listener) {
        owner = listener;
    }

    public void run() {
        owner.activity.showAnswers(owner.activity.standardAnswers, owner.activity.cachedUserAnswers);
    }
}
