package com.ixsanor.mobile.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.v.zy.mobile.util.VZyComplainsRequestUtil;

/**
 * Records a "click_praise" analytics event, then sends a praise request for the current complaint
 * with the value 1. `PraiseActionCallback` updates the screen once the request is done.
 */
class PraiseClickListener implements View.OnClickListener {
    final VZyBookComplainDetailActivity activity;

    PraiseClickListener(VZyBookComplainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity,
                "click_praise");
        VZyComplainsRequestUtil.praise(activity, activity.complaint,
                1, new PraiseActionCallback(this));
    }
}
