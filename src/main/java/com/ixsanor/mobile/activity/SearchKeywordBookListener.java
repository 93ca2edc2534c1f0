/*
 * Handles paged replies for the keyword book search and copies them into the cache database's
 * recommended books. A refresh replaces both the cached set and the activity's list, while a
 * load-more appends to both. The adapter is then notified and the pull-to-refresh ended.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyBookList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class SearchKeywordBookListener extends WaitingTaskListener {
    final VZySearchKeywordActivity activity;

    SearchKeywordBookListener(VZySearchKeywordActivity activity, NavigableHost host) {
        super(host);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        VZyBookList books = context.getModelArg(0, new VZyBookList());
        if (books != null) {
            if (this.activity.loadingMore) {
                // An empty load-more page leaves the cache untouched and steps page back by one,
                // for example from 5 to 4.
                if (books.getCount() > 0) {
                    AppState.getCacheDb().addRecommendBooks(books);
                    this.activity.books.addAll(books);
                } else {
                    VZySearchKeywordActivity vZySearchKeywordActivity = this.activity;
                    vZySearchKeywordActivity.page--;
                }
                this.activity.loadingMore = false;
            } else {
                // A refresh overwrites the cache even when it returned no books.
                AppState.getCacheDb().setRecommendBooks(books);
                this.activity.books.getValues().clear();
                this.activity.books.addAll(books);
            }
            this.activity.adapter.notifyDataSetChanged();
            this.activity.pullListView.onRefreshComplete();
        }
    }

    @Override
    protected void taskFailed(int errorCode, String errorString, VReqResultContext context) {
        super.taskFailed(errorCode, errorString, context);
        // A failure rolls page back only for a load-more, and the pull view always stops
        // refreshing.
        if (this.activity.loadingMore) {
            VZySearchKeywordActivity vZySearchKeywordActivity = this.activity;
            vZySearchKeywordActivity.page--;
        }
        this.activity.pullListView.onRefreshComplete();
    }
}
