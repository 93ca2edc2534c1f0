/*
 * Handles one page of recent books per successful request: it mirrors the page into the cache
 * database, advances the page counter and posts an adapter refresh.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.LoggingTaskListener;
import com.v.zy.model.VZyBookList;

import org.prilarex.comm.request.VReqResultContext;

class RecentBooksLoadListener extends LoggingTaskListener {

    final VZyRecentOperateActivity activity;

    RecentBooksLoadListener(VZyRecentOperateActivity activityRef) {
        activity = activityRef;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        VZyBookList result = context.getModelArg(0, new VZyBookList());

        // Offset 0 replaces both the cache and activity.books; any later offset appends to both.
        if (activity.pageOffset == 0) {
            // The first page replaces the list
            AppState.getCacheDb().setRecommendBooks(result);
            activity.books = result;
        } else {
            AppState.getCacheDb().addRecommendBooks(result);
            activity.books.addAll(result);
        }

        // pageOffset advances after every page, even a short one. A page with fewer than pageSize
        // books, such as 12 of 20, then sets noMoreData.
        activity.pageOffset ++;

        // Check if there're more data
        if (result.getCount() < activity.pageSize)
            activity.noMoreData = true;

        activity.handler.post(new RefreshBooksAdapterTask(this));
    }
}
