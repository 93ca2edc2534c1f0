/*
 * Waiting-task callback for the registration request. On success it sets the user type to 1 and
 * opens the province and city picker for the user being registered. On failure it runs the base
 * error handling first and then shows the activity's tip when the error code is 100.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyUser;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.utils.base.VParams;

class RegisterLocalListener extends WaitingTaskListener {
    final VZyRegisterActivity activity;
    final VZyUser user;

    RegisterLocalListener(VZyRegisterActivity activity, NavigableHost host, VZyUser user) {
        super(host);
        this.activity = activity;
        this.user = user;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        // The picker gets a prompt title, grade 1 and the user object passed to this listener.
        VParams params = this.activity.buildParams(VZySelectLocalActivity.PARAM_TITLE, "请选择省市")
                .set(VZySelectLocalActivity.PARAM_GRADE, 1)
                .set(VZySelectLocalActivity.PARAM_USER, this.user);
        AppState.setUserType(1);
        this.activity.startActivity(this.activity.createIntentWithParams(VZySelectLocalActivity.class, params));
    }

    @Override
    protected void taskFailed(int errorCode, String errorString, VReqResultContext context) {
        super.taskFailed(errorCode, errorString, context);
        if (errorCode == 100) {
            this.activity.setTipVisible(true);
        }
    }
}
