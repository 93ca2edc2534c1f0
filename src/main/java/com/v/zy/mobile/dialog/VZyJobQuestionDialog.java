/*
 * Shows the title and question of one new-job step, both passed in by the caller, and decides
 * where the flow goes next. Every click closes it. Cancel opens VZyJobComDialog if ClientInfo's
 * new-job flag is still false, and the other button returns to the step list in VZyJobDialog. Both
 * texts are copied into their views in initViews, after super.initViews.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.ixsanor.mobile.activity.VZyJobSetActivity;
import com.v.zy.mobile.util.ClientInfo;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.layout_new_job_question)
public class VZyJobQuestionDialog extends AVDialog implements
		PageClickListener {

	private VZyJobSetActivity jobSetActivity;
	@VViewTag(R.id.btn_cancel)
	private Button cancelButton;
	@VViewTag(R.id.question_tv)
	private TextView questionView;
	@VViewTag(R.id.ask_tv)
	private TextView askView;
	@VViewTag(R.id.btn_other)
	private Button otherButton;
	/**
	 * Kept from construction until initViews copies it into questionView; it is read only there.
	 */
	private String questionText;
	private String askText;

	public VZyJobQuestionDialog(VZyJobSetActivity jobSetActivity,
			String questionText, String askText) {
		this.jobSetActivity = jobSetActivity;
		this.questionText = questionText;
		this.askText = askText;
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
		questionView.setText(questionText);
		askView.setText(askText);
	}

	@Override
	public void onClick(View v) {
		closeDialog();
		if (v == cancelButton) {
			// Same check as the commit path in VZyJobDialog, so the completion dialog is not
			// opened again once the flag is set.
			if (!ClientInfo.getInstance().getNewJob()) {
				jobSetActivity.openPage(new VZyJobComDialog(jobSetActivity));
			}
		} else if (v == otherButton) {
			jobSetActivity.openPage(new VZyJobDialog(jobSetActivity));
		}
	}
}
