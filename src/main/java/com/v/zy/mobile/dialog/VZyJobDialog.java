/*
 * Lists five new-job steps plus a commit button, and routes the user between dialogs opened
 * through a VZyJobSetActivity. Any click first closes this dialog. A step button opens a
 * VZyJobQuestionDialog filled with that step's title and question strings from the activity's
 * resources. The commit button opens VZyJobComDialog only while ClientInfo's new-job flag is still
 * false. VZyJobQuestionDialog's other button reopens this dialog, so the user can cycle between
 * the list and the questions.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.ixsanor.mobile.activity.VZyJobSetActivity;
import com.v.zy.mobile.util.ClientInfo;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.layout_new_job)
public class VZyJobDialog extends AVDialog implements PageClickListener {

	private VZyJobSetActivity jobSetActivity;
	@VViewTag(R.id.btn_new_job1)
	private RelativeLayout jobButton1;
	@VViewTag(R.id.btn_new_job2)
	private RelativeLayout jobButton2;
	@VViewTag(R.id.btn_new_job3)
	private RelativeLayout jobButton3;
	@VViewTag(R.id.btn_new_job4)
	private RelativeLayout jobButton4;
	@VViewTag(R.id.btn_new_job5)
	private RelativeLayout jobButton5;
	@VViewTag(R.id.btn_commit)
	private Button commitButton;

	public VZyJobDialog(VZyJobSetActivity jobSetActivity) {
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
		// Closing first applies to every click, including clicks on views that lead nowhere.
		closeDialog();
		if (v != commitButton) {
			// Stays null if the clicked view is neither commit nor a step button, and null is then
			// what reaches openPage.
			VZyJobQuestionDialog dialog = null;
			if (v == jobButton1) {
				// Each step pairs new_job_stepN with new_job_askN; jobButton3, for example, uses
				// new_job_step3 and new_job_ask3.
				dialog = new VZyJobQuestionDialog(jobSetActivity, jobSetActivity
						.getResources().getString(R.string.new_job_step1),
						jobSetActivity.getResources().getString(
								R.string.new_job_ask1));
			} else if (v == jobButton2) {
				dialog = new VZyJobQuestionDialog(jobSetActivity, jobSetActivity
						.getResources().getString(R.string.new_job_step2),
						jobSetActivity.getResources().getString(
								R.string.new_job_ask2));
			} else if (v == jobButton3) {
				dialog = new VZyJobQuestionDialog(jobSetActivity, jobSetActivity
						.getResources().getString(R.string.new_job_step3),
						jobSetActivity.getResources().getString(
								R.string.new_job_ask3));
			} else if (v == jobButton4) {
				dialog = new VZyJobQuestionDialog(jobSetActivity, jobSetActivity
						.getResources().getString(R.string.new_job_step4),
						jobSetActivity.getResources().getString(
								R.string.new_job_ask4));
			} else if (v == jobButton5) {
				dialog = new VZyJobQuestionDialog(jobSetActivity, jobSetActivity
						.getResources().getString(R.string.new_job_step5),
						jobSetActivity.getResources().getString(
								R.string.new_job_ask5));
			}
			jobSetActivity.openPage(dialog);
		} else {
			// VZyJobComDialog's commit sets this flag, so after completion the commit button here
			// only closes this dialog.
			if (!ClientInfo.getInstance().getNewJob()) {
				jobSetActivity.openPage(new VZyJobComDialog(jobSetActivity));
			}
		}
	}
}
