package com.ixsanor.mobile.activity;

import org.prilarex.utils.VTimeUtil;

/**
 * Redraws the book's answer views from the standard and user answers the activity currently holds,
 * stamped with the current time. Posted on a failed load.
 */
class BookInfoRefreshNowTask implements Runnable {
    final BookInfoLoadCallback callback;

    BookInfoRefreshNowTask(BookInfoLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.refreshAnswerViews(
                callback.activity.standardAnswers,
                callback.activity.cachedUserAnswers,
                VTimeUtil.getTimeText(System.currentTimeMillis(),
                        "yyyy-MM-dd HH:mm:ss"));
    }
}
