/*
 * Thread that fills the complaint screen's praise label through TextViewUtils.setExpandableText.
 * It passes the text, the pending count and the complaint's praise count, or 0 when the complaint
 * has none.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.util.TextViewUtils;

class ExpandedPraiseTextTask extends Thread {
    private final VZyBookComplainDetailActivity activity;
    private final String text;

    ExpandedPraiseTextTask(VZyBookComplainDetailActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        TextViewUtils.setExpandableText(activity.praiseLabel, text, activity.pendingCount,
                activity.complaint.hasPraiseCount() ? activity.complaint
                        .getPraiseCount() : 0L);
    }
}
