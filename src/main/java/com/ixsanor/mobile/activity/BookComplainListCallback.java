/*
 * Applies a page of book complaints from a request result to the complaint screen's list, adapter
 * and views. A first load replaces the held list, while a load-more appends to it. `loadingMore`
 * and `page` are shared with the activity, and this callback clears or rolls them back. An empty
 * or failed load-more steps `page` back by one; a full load clears `loadingMore`. The empty-state
 * layout and the pull list are kept so that only one of them is visible.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyBookComplaintsList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class BookComplainListCallback extends WaitingTaskListener {
    final VZyBookComplainActivity activity;

    BookComplainListCallback(VZyBookComplainActivity activity,
                             NavigableHost navigable) {
        super(navigable);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext reqContext) {
        // Model argument 0 holds the page. A null result goes to the else branch, which sets
        // visibility from the complaints already held and skips the adapter notify and refresh
        // completion.
        VZyBookComplaintsList complaintsList = reqContext
                .getModelArg(0, new VZyBookComplaintsList());
        if (complaintsList != null) {
            activity.noComplainLayout.setVisibility(View.GONE);
            activity.pullList.setVisibility(View.VISIBLE);
            if (activity.loadingMore) {

                if (complaintsList.getCount() > 0) {
                    activity.complaintsList.addAll(complaintsList);

                } else {
                    // An empty extra page rolls the counter back, so page 3 coming back empty
                    // leaves page at 2.
                    activity.page--;
                }
                activity.loadingMore = false;

            } else {
                // A first load or refresh drops everything held before, so the list holds exactly
                // this page afterwards.
                activity.complaintsList.getValues().clear();

                if (complaintsList.getCount() > 0) {
                    activity.complaintsList.addAll(complaintsList);
                    activity.pullList.setVisibility(View.VISIBLE);
                    activity.noComplainLayout.setVisibility(View.GONE);
                } else {
                    activity.noComplainLayout.setVisibility(View.VISIBLE);
                    activity.pullList.setVisibility(View.GONE);
                }
            }

            // The adapter is notified after every non-null result, whichever branch changed the
            // list.
            activity.adapter.notifyDataSetChanged();

            activity.pullList.onRefreshComplete();

        } else {
            if (activity.complaintsList.getCount() > 0) {
                activity.pullList.setVisibility(View.VISIBLE);
                activity.noComplainLayout.setVisibility(View.GONE);
            } else {
                activity.noComplainLayout.setVisibility(View.VISIBLE);
                activity.pullList.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void taskFailed(int failState, String reason,
                              VReqResultContext reqContext) {
        super.taskFailed(failState, reason, reqContext);
        // Only a load-more rolls `page` back; a first load leaves `page` as it was. The refresh
        // indicator is ended in every case so the pull list does not stay spinning.
        if (activity.loadingMore) {
            activity.page--;
        }
        activity.pullList.onRefreshComplete();

    }

}
