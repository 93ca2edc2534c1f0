package com.ixsanor.mobile.activity;

/**
 * Posted to end the detail screen's pull-to-refresh indicator.
 */
class ReplyListRefreshTask implements Runnable {
    final VZyBookComplainDetailActivity activity;

    ReplyListRefreshTask(VZyBookComplainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pullList.onRefreshComplete();
    }
}
