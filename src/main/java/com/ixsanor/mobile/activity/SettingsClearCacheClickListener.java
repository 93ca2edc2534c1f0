/*
 * Click handler that only opens a confirmation dialog. The dialog warns that downloaded answer
 * images must be fetched again after clearing, and offers 取消 and 清除 buttons. The click itself
 * deletes nothing.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.v.zy.mobile.dialog.VZyConfirmDialog;

class SettingsClearCacheClickListener implements View.OnClickListener {
	final VZySystemSettingsActivity activity;
	SettingsClearCacheClickListener(VZySystemSettingsActivity a){
		activity = a;
	}
	@Override
	public void onClick(View v) {
		activity.openPage(new VZyConfirmDialog(activity, "提示",
				"缓存清除后,你下载的答案图片需要重新下载",
				"取消", "清除"));
	}
	
}
