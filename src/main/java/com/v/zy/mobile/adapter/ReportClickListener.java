/*
 * Logs an analytics event, then opens a report dialog for the complaint at the captured position.
 * The adapter's context is cast to AVUMActivity, so the adapter must be created with that activity
 * type or the cast throws. The dialog's refresh callback redraws the list.
 */
package com.v.zy.mobile.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.mibetra.mobile.AVUMActivity;
import com.v.zy.mobile.dialog.VZyReportDialog;

class ReportClickListener implements View.OnClickListener{
	final ComplaintAdapter adapter;
	final int position;
	
	ReportClickListener(final ComplaintAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(adapter.context, "click_report");
		VZyReportDialog dialog = new VZyReportDialog((AVUMActivity)adapter.context, adapter.items.get(position), new ReportRefreshCallback(this));
		((AVUMActivity)adapter.context).openPage(dialog);
	}
}
