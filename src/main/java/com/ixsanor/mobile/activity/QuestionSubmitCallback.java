package com.ixsanor.mobile.activity;

import com.v.zy.mobile.dialog.VZyConfirmDialog;
import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

/**
 * After a question submission succeeds, opens a confirmation dialog telling the user the question
 * was submitted and will be reviewed.
 */
class QuestionSubmitCallback extends WaitingTaskListener {
    final VZyBookInfoActivity activity;

    QuestionSubmitCallback(VZyBookInfoActivity activity, NavigableHost navigable) {
        super(navigable);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext reqContext) {
        VZyConfirmDialog dialog = new VZyConfirmDialog(activity, "提示", "恭喜你，您的问题提交成功\n我们将及时审核", true);
        activity.openPage(dialog);

    }
}
