package com.ixsanor.mobile.activity;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyBookComplaintsReply;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

/**
 * Adds a newly posted reply to the complaint detail screen. It schedules the 60-second reply
 * cooldown, raises the complaint's reply count and shows it, and appends the reply at the end of
 * the list. Then it clears the input, shows the reply tips and notifies listeners with code "9063"
 * and the complaint. On failure `canReply` is set back to true right away.
 */
class ReplyPostCallback extends WaitingTaskListener {
    final VZyBookComplainDetailActivity activity;

    ReplyPostCallback(VZyBookComplainDetailActivity activity,
                             NavigableHost navigable) {
        super(navigable);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext reqContext) {
        activity.pullList.setVisibility(View.VISIBLE);
        activity.postDelayed2(new ReplyPostCooldownRunnable(this),
                60000L);
        // A missing or negative count restarts at 1; otherwise it grows by one, so 4 becomes 5.
        if (activity.complaint.hasReplyCount()
                && activity.complaint.getReplyCount() >= 0L) {
            activity.complaint
                    .setReplyCount(activity.complaint.getReplyCount() + 1L);
        } else {
            activity.complaint.setReplyCount(1L);
        }
        activity.commentCountText.setText("("
                + activity.complaint.getReplyCount() + ")");
        LogUtils.e("" + reqContext
                .getModelArg(0, new VZyBookComplaintsReply()));
        // Unlike a new complaint, which goes to the top of its list, a reply is appended to the
        // end.
        activity.replies.getValues().add(reqContext
                .getModelArg(0, new VZyBookComplaintsReply()));
        activity.replyAdapter.notifyDataSetChanged();

        activity.showMessage("发表点评成功！");
        activity.adviceEdit.setText("");
        // The count text is set again here. It shows "(n)" only for a positive count and is blank
        // otherwise.
        if (activity.complaint.hasReplyCount()
                && activity.complaint.getReplyCount() > 0L) {
            activity.commentCountText.setText("(" + activity.complaint.getReplyCount() + ")");
        } else {
            activity.commentCountText.setText("");
        }

        if (activity.replyTips.getVisibility() == View.GONE) {
            activity.replyTips.setVisibility(View.VISIBLE);
        }
        activity.notifyListener("9063", activity.complaint);
    }

    @Override
    protected void taskFailed(int failState, String reason,
                              VReqResultContext reqContext) {
        super.taskFailed(failState, reason, reqContext);
        activity.canReply = true;
    }

}
