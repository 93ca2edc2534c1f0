/*
 * Opens a share dialog on the main activity when tapped, passing null first and the activity
 * second.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.v.zy.mobile.dialog.VZyShareDialog;

class TellFriendClickListener implements View.OnClickListener {

	final VZyMainActivity activity;

	TellFriendClickListener(VZyMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		VZyShareDialog shareDialog = new VZyShareDialog(null, activity);
		activity.openPage(shareDialog);
	}
}
