/*
 * Prompts the user to complete their school info, with cancel and complete-info buttons.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyConfirmDialog;

class SchoolTipRunnable implements Runnable {

	final SchoolLoadTask task;

	SchoolTipRunnable(SchoolLoadTask task) {
		this.task = task;
	}

	public void run() {
		// 显示提示语
		task.activity.taskState = 5;
		// The dialog takes the task's activity as its context but opens on AppState's main
		// activity host.
		VZyConfirmDialog dialog = new VZyConfirmDialog(task.activity, "提示",
				"请尽快完善你的学校信息，这样可以更快的找到你需要的书籍信息", "取消", "完善信息");
		AppState.getMainActivity().getActivityHost().openPage(dialog);
	}
}
