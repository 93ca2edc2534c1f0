package com.ixsanor.mobile.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Toggles whether the praise list is shown expanded and redraws it, after first recording an
 * "expand_praise" event.
 */
class PraiseExpandClickListener implements View.OnClickListener {
    private final VZyBookComplainDetailActivity activity;

    PraiseExpandClickListener(VZyBookComplainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity, "expand_praise");
        long current = System.currentTimeMillis();
        // clicks within 500 ms of the last recorded one are ignored
        if (current - activity.lastTime < 500L)
            activity.lastTime = current;
        else {
            activity.praiseExpanded = !activity.praiseExpanded;
            activity.updatePraiseText();
        }
    }
}
