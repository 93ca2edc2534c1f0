/*
 * Sets the question screen's nickname text from the user model that a lookup request returns.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.model.VZyUser;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.mobile.ui.listener.DelayedTaskListener;

class NicknameListener extends DelayedTaskListener {

    final VZyQuestionActivity activity;
    NicknameListener(VZyQuestionActivity card, NavigableHost host) {
        super(host);
        activity = card;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        VZyUser user = context.getModelArg(0, new VZyUser());
        activity.nicknameText.setText(user.getNickname());
    }

    /**
     * The failure and start callbacks have empty bodies, so a failed or starting lookup leaves the
     * nickname text unchanged.
     */
    @Override
    protected void taskFailed(int resultCode, String extraErrMsg, VReqResultContext context) {
    }

    @Override
    public void taskStarted() {
    }

}
