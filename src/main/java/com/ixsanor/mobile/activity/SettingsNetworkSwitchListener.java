/*
 * Saves the switch position under the "network_model" preference key. Both branches write the
 * value of isChecked and commit at once.
 */
package com.ixsanor.mobile.activity;

import android.content.SharedPreferences;

import com.v.zy.mobile.view.SwitchButton;

class SettingsNetworkSwitchListener implements SwitchButton.SwitchButtonListener {
	final VZySystemSettingsActivity activity;
	final SharedPreferences.Editor editor;
	SettingsNetworkSwitchListener(
			final VZySystemSettingsActivity a,final SharedPreferences.Editor e){
		activity = a;
		editor = e;
	}
	@Override
	public void onCheckedChanged(boolean isChecked) {
		if (isChecked) {
			editor.putBoolean("network_model", true);
			// commit writes synchronously on the calling thread, so the value is on disk before
			// the listener returns.
			editor.commit();
			return;
		} else {
			editor.putBoolean("network_model", false);
			editor.commit();
		}

	}
}
