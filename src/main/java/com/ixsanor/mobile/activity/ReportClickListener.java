package com.ixsanor.mobile.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.v.zy.mobile.dialog.VZyReportDialog;

/**
 * Records a "click_report" analytics event and opens the report dialog for the current complaint.
 * `ReportDialogCallback` updates the button once the report goes through.
 */
class ReportClickListener implements View.OnClickListener {
    final VZyBookComplainDetailActivity activity;

    ReportClickListener(VZyBookComplainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity,
                "click_report");
        activity.openPage(new VZyReportDialog(activity, activity.complaint,
                new ReportDialogCallback(this)));
    }
}
