/*
 * Report dialog callback that shows a success message on the composition screen when the dialog
 * asks for a refresh.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.dialog.VZyReportDialog;

class ReportCallback implements VZyReportDialog.IRefreshCallback {
	final VZyCompositionInfoActivity activity;

	ReportCallback(VZyCompositionInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.showMessage("操作成功！");
	}

}
