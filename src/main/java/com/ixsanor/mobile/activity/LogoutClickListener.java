/*
 * Opens a logout confirmation dialog on the main activity when tapped.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.v.zy.mobile.dialog.VZyConfirmDialog;

class LogoutClickListener implements View.OnClickListener {

	final VZyMainActivity activity;

	LogoutClickListener(VZyMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// State 3 is stored before the dialog opens; SchoolTipRunnable stores 5 for its own
		// dialog, so the value marks which prompt is showing.
		activity.taskState = 3;
		VZyConfirmDialog dialog = new VZyConfirmDialog(activity, "提示",
				"您确定退出当前账号吗?");
		activity.openPage(dialog);
	}
}
