/*
 * Redraws the whole complaint list when the report dialog asks for a refresh. It reaches the
 * adapter through the click listener that opened the dialog.
 */
package com.v.zy.mobile.adapter;

import com.v.zy.mobile.dialog.VZyReportDialog;

class ReportRefreshCallback implements VZyReportDialog.IRefreshCallback {
	final ReportClickListener clickListener;
	ReportRefreshCallback(final ReportClickListener clickListener) {
		this.clickListener = clickListener;
	}
	@Override
	public void onRefresh() {
		clickListener.adapter.notifyDataSetChanged();
	}
}
