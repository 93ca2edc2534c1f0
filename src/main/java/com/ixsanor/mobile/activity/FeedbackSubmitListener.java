/*
 * Listener for a feedback submission; the host goes to WaitingTaskListener, and on success the
 * activity shows a confirmation message.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class FeedbackSubmitListener extends WaitingTaskListener {
    final VZyShowStandardAnswerActivity activity;
    FeedbackSubmitListener(VZyShowStandardAnswerActivity activity, NavigableHost host) {
        super(host);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        activity.showMessage("你的意见已提交，我们会尽快核实回复！");
    }
}
