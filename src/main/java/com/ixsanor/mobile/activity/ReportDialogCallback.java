package com.ixsanor.mobile.activity;

import com.v.zy.mobile.dialog.VZyReportDialog;

/**
 * After a report goes through, marks the button as reported and removes its click listener so the
 * same complaint is not reported twice. It then notifies listeners with code "9061" and the
 * complaint.
 */
class ReportDialogCallback implements VZyReportDialog.IRefreshCallback {
    private final ReportClickListener callback;

    ReportDialogCallback(ReportClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onRefresh() {
        callback.activity.reportButton.setText("已举报");
        callback.activity.reportButton.setOnClickListener(null);
        callback.activity.notifyListener("9061",
                callback.activity.complaint);
    }
}
