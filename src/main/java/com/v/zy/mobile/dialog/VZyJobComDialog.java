/*
 * Confirms that the new-job steps are complete. Clicking the commit button closes the dialog, sets
 * ClientInfo's new-job flag to true and notifies the owning VZyJobSetActivity with the key "9066"
 * and true. Clicks on other views do nothing.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.ixsanor.mobile.activity.VZyJobSetActivity;
import com.v.zy.mobile.util.ClientInfo;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.layout_new_job_complete)
public class VZyJobComDialog extends AVDialog implements PageClickListener {

	private VZyJobSetActivity jobSetActivity;
	@VViewTag(R.id.btn_commit)
	private Button commitButton;

	public VZyJobComDialog(VZyJobSetActivity jobSetActivity) {
		this.jobSetActivity = jobSetActivity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!AppState.debugMode)
			setupWindow();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		super.initViews();
	}

	@Override
	public void onClick(View v) {
		if (v == commitButton) {
			closeDialog();
			// Once this flag is true, VZyJobDialog and VZyJobQuestionDialog stop opening this
			// dialog.
			ClientInfo.getInstance().setNewJob(true);
			jobSetActivity.notifyListener("9066", true);
		}
	}
}
