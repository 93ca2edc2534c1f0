package com.ixsanor.mobile.activity;

import android.widget.ListView;

class ListScrollToTopRunnable implements Runnable {
    final SearchKeywordArticleListener listener;

    ListScrollToTopRunnable(SearchKeywordArticleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((ListView) this.listener.activity.pullListView.getRefreshableView()).setSelection(0);
    }
}
