/*
 * Watches the invite code field and decides what to show from the text length after every change.
 */
package com.ixsanor.mobile.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.v.zy.R;
import com.mibetra.mobile.AppState;

class InviteCodeWatcher implements TextWatcher {

	final VZyCompleteUserActivity activity;

	InviteCodeWatcher(VZyCompleteUserActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only afterTextChanged reacts; the other two callbacks are left empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Exactly 8 characters hides both indicators and sends a keyword lookup, whose reply
		// InviteCodeCheckTask applies. Fewer than 8 clears inviteCode without showing anything.
		// More than 8, such as 9, clears it and shows the rejected state at once.
		if (s.length() == 8) {
			activity.inviteNoText.setVisibility(View.GONE);
			activity.inviteOkImage.setVisibility(View.GONE);
			activity.completeButton.setText("没有邀请码  完成注册");

			AppState.getHttpClient().requestByKeyword("h", s.toString(),
					new InviteCodeCheckTask(this, activity, s));
		} else if (s.length() < 8) {
			activity.inviteCode = "";
			activity.inviteNoText.setVisibility(View.GONE);
			activity.inviteOkImage.setVisibility(View.GONE);
			activity.completeButton.setText("没有邀请码  完成注册");
		} else {
			activity.inviteCode = "";
			activity.inviteNoText.setVisibility(View.VISIBLE);
			activity.inviteOkImage.setVisibility(View.VISIBLE);
			activity.inviteOkImage.setImageResource(R.drawable.regist_no_ic);
			activity.completeButton.setText("没有邀请码  完成注册");
		}
	}

}
