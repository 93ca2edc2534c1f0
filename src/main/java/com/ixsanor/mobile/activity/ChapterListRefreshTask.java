package com.ixsanor.mobile.activity;

/**
 * Runs on the activity's handler after chapters load and redraws the chapter list from
 * `activity.chapters`.
 */
class ChapterListRefreshTask implements Runnable {
    final ChapterListLoadListener callback;

    ChapterListRefreshTask(ChapterListLoadListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showChapters();
    }
}
