/*
 * Runnable that, when run, scrolls the owning search activity's pull-to-refresh list back to its
 * first row.
 */
package com.ixsanor.mobile.activity;

class ListScrollToTopRunnable implements Runnable {
    final SearchKeywordArticleListener listener;

    ListScrollToTopRunnable(SearchKeywordArticleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.pullListView.getRefreshableView().setSelection(0);
    }
}
