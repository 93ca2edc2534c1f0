/*
 * Watches scrolling of the recent-books list. When scrolling stops at the top, it raises event
 * 9039. When scrolling stops at the end, it loads the next batch of books, or shows a message if
 * no more data exists.
 */
package com.ixsanor.mobile.activity;

import android.widget.AbsListView;

class RecentOperateScrollListener implements AbsListView.OnScrollListener {

    final VZyRecentOperateActivity activity;

    RecentOperateScrollListener(VZyRecentOperateActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getFirstVisiblePosition() == 0) {
            // Back at the top
            activity.notifyListener("9039", null);
        }

        // Reaches bottom
        if (activity.lastVisibleItem == activity.books.getCount()
                && scrollState == SCROLL_STATE_IDLE) {
            // lastVisibleItem is one past the last visible row, so it matches the count only when
            // the final row is on screen; for example, first row 15 with 5 visible rows gives 20
            // of 20.
            if (!activity.noMoreData) {
                activity.loadBooks();
            } else {
                activity.showMessage("已到底了");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Record the index of last visible item
        activity.lastVisibleItem = firstVisibleItem + visibleItemCount;
    }

}
