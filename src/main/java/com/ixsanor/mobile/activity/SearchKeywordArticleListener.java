/*
 * Handles paged replies for the keyword composition search. It logs the request string. It then
 * either appends a load-more page or replaces the article list on a refresh, notifies the adapter
 * and ends the pull-to-refresh. The empty-state view is updated on every success, even when the
 * reply holds no list.
 */
package com.ixsanor.mobile.activity;

import android.os.Handler;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyArticleList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class SearchKeywordArticleListener extends WaitingTaskListener {
    final VZySearchKeywordCompositionActivity activity;

    SearchKeywordArticleListener(VZySearchKeywordCompositionActivity activity, NavigableHost host) {
        super(host);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        LogUtils.e(context.getReqStr());
        VZyArticleList articles = context.getModelArg(0, new VZyArticleList());
        if (articles != null) {
            if (this.activity.loadingMore) {
                // A load-more that returns no articles steps page back by one, for example from 2
                // to 1, and leaves the list as it was.
                if (articles.getCount() > 0) {
                    this.activity.articles.addAll(articles);
                } else {
                    VZySearchKeywordCompositionActivity vZySearchKeywordCompositionActivity = this.activity;
                    vZySearchKeywordCompositionActivity.page--;
                }
                this.activity.loadingMore = false;
            } else {
                this.activity.articles.getValues().clear();
                this.activity.articles.addAll(articles);
                // After a refresh, a ListScrollToTopRunnable built from this listener is posted to
                // a new Handler bound to the current thread's looper.
                new Handler().postAtTime(new ListScrollToTopRunnable(this), 200L);
            }
            this.activity.adapter.notifyDataSetChanged();
            this.activity.pullListView.onRefreshComplete();
        }
        this.activity.updateEmptyState();
    }

    @Override
    protected void taskFailed(int errorCode, String errorString, VReqResultContext context) {
        super.taskFailed(errorCode, errorString, context);
        // Page is rolled back only when the failed request was a load-more.
        if (this.activity.loadingMore) {
            VZySearchKeywordCompositionActivity vZySearchKeywordCompositionActivity = this.activity;
            vZySearchKeywordCompositionActivity.page--;
        }
        this.activity.pullListView.onRefreshComplete();
    }
}
