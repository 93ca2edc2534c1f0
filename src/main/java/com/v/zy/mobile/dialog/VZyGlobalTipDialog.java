/*
 * Shows a tip with three commit buttons. Any click closes the dialog and then sends one request
 * through AppState's HTTP client. The request carries the fixed key "h", the user id and a state
 * number from 1 to 3 chosen by the button. When no user is logged in, the id sent is -1. The
 * request's listener ignores the start event and only writes a debug log when the request
 * finishes.
 */
package com.v.zy.mobile.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;

import org.prilarex.comm.request.IVReqTaskListener;
import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

/**
 * 提示界面
 * 
 */
@VLayoutTag(R.layout.layout_global_tips)
public class VZyGlobalTipDialog extends AVDialog implements PageClickListener {

	@VViewTag(R.id.btn_commit1)
	private Button commitButton1;
	@VViewTag(R.id.btn_commit2)
	private Button commitButton2;
	@VViewTag(R.id.btn_commit3)
	private Button commitButton3;
	private Context context;

	public VZyGlobalTipDialog(Context context) {
		this.context = context;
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
		// Closing comes first and happens for every click, not only for the three buttons.
		closeDialog();
		// Defaults to 1, so a click on any other view still sends state 1; commitButton3, for
		// example, gives 3.
		int currentState = 1;
		if (v == commitButton1)
			currentState = 1;
		else if (v == commitButton2)
			currentState = 2;
		else if (v == commitButton3)
			currentState = 3;
		// The id argument is the current user's id when someone is logged in, otherwise -1L.
		AppState.getHttpClient().requestItemsByIdAndCount(
				"h",
				AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : -1L
						, currentState, new IVReqTaskListener() {

					@Override
					public void taskStarted() {
					}

					@Override
					public void taskFinished(VReqResultContext result) {
						logResult(result);
					}

					public void logResult(VReqResultContext rstCtx) {
						// 记录结果
						LogUtils.d("sdaa");
					}
				});
	}
}
