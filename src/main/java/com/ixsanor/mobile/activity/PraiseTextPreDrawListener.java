package com.ixsanor.mobile.activity;

import android.view.ViewTreeObserver;

import com.lidroid.xutils.util.LogUtils;

 /**
  * One-shot pre-draw hook that waits until the praise label has been laid out, then records its
  * width in `pendingCount` and fills in the praise text.
  */
 class PraiseTextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final VZyBookComplainDetailActivity activity;

    PraiseTextPreDrawListener(VZyBookComplainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes this run only once, on the first draw after layout.
        activity.praiseLabel.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.pendingCount = activity.praiseLabel.getWidth();
        // 此处可以得到控件宽高了
        LogUtils.e("width:====" + activity.pendingCount);
        activity.praiseLabel.setText(activity.complaint.getPraiseString());
        activity.updatePraiseText();
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
