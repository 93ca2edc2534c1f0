/*
 * Handles paged replies for the book series search list. A refresh clears and refills the
 * activity's sort list, while a load-more appends to it; the adapter is then notified and the
 * pull-to-refresh finished. The empty-state view is updated even when the reply holds no list.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZySortList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class SearchBookSeriesPageListener extends WaitingTaskListener {
    final VZySearchBookSeriesActivity activity;

    SearchBookSeriesPageListener(VZySearchBookSeriesActivity activity, NavigableHost host) {
        super(host);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        VZySortList sortList = context.getModelArg(0, new VZySortList());
        if (sortList != null) {
            if (this.activity.loadingMore) {
                // A load-more page with no entries adds nothing and steps page back by one, for
                // example from 4 to 3.
                if (sortList.getCount() > 0) {
                    this.activity.sortList.addAll(sortList);
                } else {
                    VZySearchBookSeriesActivity vZySearchBookSeriesActivity = this.activity;
                    vZySearchBookSeriesActivity.page--;
                }
                this.activity.loadingMore = false;
            } else {
                this.activity.sortList.getValues().clear();
                this.activity.sortList.addAll(sortList);
            }
            this.activity.adapter.notifyDataSetChanged();
            this.activity.pullList.onRefreshComplete();
        }
        this.activity.updateEmptyState();
    }

    @Override
    protected void taskFailed(int errorCode, String errorString, VReqResultContext context) {
        // On failure, page is rolled back only for a load-more, since a failed refresh keeps it;
        // either way the pull view stops refreshing.
        super.taskFailed(errorCode, errorString, context);
        if (this.activity.loadingMore) {
            VZySearchBookSeriesActivity vZySearchBookSeriesActivity = this.activity;
            vZySearchBookSeriesActivity.page--;
        }
        this.activity.pullList.onRefreshComplete();
    }
}
