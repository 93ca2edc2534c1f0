/*
 * Turns JPush delivery on or off with the switch and records the choice as "notice_status" in
 * preferences.
 */
package com.ixsanor.mobile.activity;

import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.v.zy.mobile.view.SwitchButton;

class SettingsPushSwitchListener implements SwitchButton.SwitchButtonListener {
	final VZySystemSettingsActivity activity;
	final SharedPreferences.Editor editor;
	SettingsPushSwitchListener(VZySystemSettingsActivity a, SharedPreferences.Editor e){
		activity = a;
		editor = e;
	}

	@Override
	public void onCheckedChanged(boolean isChecked) {
		// The push service call runs before the preference write. Each branch commits
		// synchronously, so once the method returns the stored flag matches the last switch
		// position.
		if (isChecked) {
			JPushInterface.resumePush(activity.getContext());
			editor.putBoolean("notice_status", true);
			editor.commit();
		} else {
			JPushInterface.stopPush(activity.getContext());
			editor.putBoolean("notice_status", false);
			editor.commit();
		}
	}

}
