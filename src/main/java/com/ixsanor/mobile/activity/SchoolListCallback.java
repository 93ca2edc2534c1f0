/*
 * Handles page loads for the school list, where the activity's hasMore flag tells a next-page
 * request apart from a reload. A next page with rows is appended, and an empty one steps the page
 * counter back. A reload replaces the list. After any non-null reply, and after a failure, the
 * pull-to-refresh view is told the refresh is done.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.model.VZyNewSchoolList;
import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class SchoolListCallback extends WaitingTaskListener {
    final VZySelectSchoolActivity activity;

    SchoolListCallback(VZySelectSchoolActivity activity, NavigableHost host) {
        super(host);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext reqCntx) {
        LogUtils.e(reqCntx.getReqStr() + "----------");
        VZyNewSchoolList list = reqCntx.getModelArg(0, new VZyNewSchoolList());
        if (list != null) {
            if (this.activity.hasMore) {
                if (list.getCount() > 0) {
                    this.activity.schools.addAll(list);
                } else {
                    // An empty next page steps the counter back by one, for example from 3 to 2.
                    this.activity.page = this.activity.page - 1;
                }
                // hasMore is cleared after each next-page reply, so the following reply counts as
                // a reload unless the activity sets the flag again.
                this.activity.hasMore = false;
            } else {
                // A reload empties the current values before adding, so rows from the old list are
                // not kept.
                this.activity.schools.getValues().clear();
                this.activity.schools.addAll(list);
            }
            this.activity.adapter.notifyDataSetChanged();
            this.activity.pullList.onRefreshComplete();
        }
    }

    @Override
    protected void taskFailed(int errorCode, String errorMessage, VReqResultContext reqCntx) {
        super.taskFailed(errorCode, errorMessage, reqCntx);
        // A failed next-page load steps the page back the same way an empty one does.
        if (this.activity.hasMore) {
            this.activity.page = this.activity.page - 1;
        }
        this.activity.pullList.onRefreshComplete();
    }
}
