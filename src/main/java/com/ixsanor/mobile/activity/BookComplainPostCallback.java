/*
 * Adds a newly posted complaint to the top of the complaint list once the post request succeeds.
 * It shows the list, re-enables commenting, schedules `PostCooldownRunnable` for 60 seconds later
 * and clears the input box. No failure override is defined, so failures get only the base
 * listener's handling.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyBookComplaints;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class BookComplainPostCallback extends WaitingTaskListener {
    final VZyBookComplainActivity activity;

    BookComplainPostCallback(VZyBookComplainActivity activity,
                             NavigableHost navigable) {
        super(navigable);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext reqContext) {
        activity.noComplainLayout.setVisibility(View.GONE);
        activity.pullList.setVisibility(View.VISIBLE);
        // `canComment` is set true here straight away, and the delayed runnable sets it true again
        // after 60000 ms.
        activity.canComment = true;
        activity.postDelayed2(new PostCooldownRunnable(this),
                60000L);
        LogUtils.e("" + reqContext
                .getModelArg(0, new VZyBookComplaints()));
        // Model argument 0 is read again rather than reusing the logged value, and it is inserted
        // at index 0 so the new complaint appears first.
        activity.complaintsList.getValues().add(0, reqContext
                .getModelArg(0, new VZyBookComplaints()));
        activity.adapter.notifyDataSetChanged();
        activity.showMessage("发表点评成功！");
        activity.adviceEdit.setText("");
    }


}
