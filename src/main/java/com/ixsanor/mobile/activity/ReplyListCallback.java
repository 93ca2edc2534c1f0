/*
 * Applies a page of replies to a complaint's detail screen. A first load replaces the held
 * replies; a load-more appends them. The callback shares `loadingMore` and `page` with the
 * activity. An empty or failed load-more steps `page` back by one. A successful load-more clears
 * `loadingMore`, which the failure path leaves as it is.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyBookComplaintsReplyList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class ReplyListCallback extends WaitingTaskListener {
    final VZyBookComplainDetailActivity activity;

    ReplyListCallback(VZyBookComplainDetailActivity activity,
                             NavigableHost navigable) {
        super(navigable);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext reqContext) {

        VZyBookComplaintsReplyList replyList = reqContext
                .getModelArg(0, new VZyBookComplaintsReplyList());
        if (replyList != null) {
            if (activity.loadingMore) {

                if (replyList.getCount() > 0) {
                    activity.replies.addAll(replyList);

                } else {
                    activity.page--;
                }
                activity.loadingMore = false;

            } else {
                // A first load replaces the list even when it is empty; `replyTips` is shown only
                // for a non-empty page and is never hidden here.
                activity.replies.getValues().clear();
                activity.replies.addAll(replyList);
                if (replyList.getCount() > 0) {
                    activity.replyTips.setVisibility(View.VISIBLE);
                }
            }

            activity.replyAdapter.notifyDataSetChanged();

            // The adapter notify and refresh completion run only for a non-null result.
            activity.pullList.onRefreshComplete();

        }

    }

    @Override
    protected void taskFailed(int failState, String reason,
                              VReqResultContext reqContext) {
        super.taskFailed(failState, reason, reqContext);
        if (activity.loadingMore) {
            activity.page--;
        }
        activity.pullList.onRefreshComplete();

    }

}
