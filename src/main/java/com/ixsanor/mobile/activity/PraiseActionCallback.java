package com.ixsanor.mobile.activity;

import com.v.zy.R;
import com.v.zy.mobile.util.VZyComplainsRequestUtil;

/**
 * Completes a praise on the complaint detail screen. It marks the button text as praised in red,
 * removes the click listener so the complaint cannot be praised again, notifies listeners with
 * code "9062" and the complaint, then redraws the praise text.
 */
class PraiseActionCallback implements VZyComplainsRequestUtil.IActionPraiseCallback {
    private final PraiseClickListener callback;

    PraiseActionCallback(PraiseClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onDone() {
        callback.activity.praiseText.setText("已赞");
        callback.activity.praiseText.setTextColor(callback.activity.getResources().getColor(
                R.color.red_color));
        callback.activity.praiseButton
                .setOnClickListener(null);
        callback.activity.notifyListener("9062",
                callback.activity.complaint);
        callback.activity.updatePraiseText();
    }
}
