package com.ixsanor.mobile.activity;

/**
 * Redraws the book's answer views from the activity's current standard and user answers, using the
 * time text captured when the load succeeded.
 */
class BookInfoRefreshTask implements Runnable {
    private final BookInfoLoadCallback callback;
    private final String time;

    BookInfoRefreshTask(BookInfoLoadCallback callback, String time) {
        this.callback = callback;
        this.time = time;
    }

    @Override
    public void run() {
        callback.activity.refreshAnswerViews(
                callback.activity.standardAnswers,
                callback.activity.cachedUserAnswers, time);
    }
}
