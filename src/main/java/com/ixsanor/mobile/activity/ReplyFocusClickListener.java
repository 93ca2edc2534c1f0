package com.ixsanor.mobile.activity;

import android.view.View;

import com.v.zy.mobile.util.ViewUtil;

/**
 * On click, moves focus to the reply input box and then calls `ViewUtil.hideKeyboardDelayed` on
 * the activity.
 */
class ReplyFocusClickListener implements View.OnClickListener {
    private final VZyBookComplainDetailActivity activity;

    ReplyFocusClickListener(VZyBookComplainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.adviceEdit.requestFocus();
        ViewUtil.hideKeyboardDelayed(activity);
    }
}
