/*
 * Handles the server reply for an eight-character invite code: a returned user that has an id
 * accepts the code, and anything else rejects it.
 */
package com.ixsanor.mobile.activity;

import android.text.Editable;
import android.view.View;

import com.v.zy.R;
import com.v.zy.model.VZyUser;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

import com.v.zy.mobile.listener.WaitingTaskListener;

class InviteCodeCheckTask extends WaitingTaskListener {
	final InviteCodeWatcher outer;
	final Editable text;

	InviteCodeCheckTask(InviteCodeWatcher outer, NavigableHost host, Editable s) {
		super(host);
		this.outer = outer;
		this.text = s;
	}

	@Override
	protected void taskSucceed(VReqResultContext result) {
		VZyUser user = result.getModelArg(0, new VZyUser());
		// On acceptance the typed text becomes inviteCode, the hint is hidden and the ok icon is
		// shown. On rejection inviteCode is emptied, the hint and the no icon are shown, and the
		// button gets the no-code label.
		if (user.hasId()) {
			outer.activity.inviteCode = text.toString();
			outer.activity.inviteNoText.setVisibility(View.GONE);
			outer.activity.inviteOkImage.setVisibility(View.VISIBLE);
			outer.activity.inviteOkImage
					.setImageResource(R.drawable.regist_ok_ic);
			outer.activity.completeButton.setText("完成注册");
		} else {
			outer.activity.inviteCode = "";
			outer.activity.inviteNoText.setVisibility(View.VISIBLE);
			outer.activity.inviteOkImage.setVisibility(View.VISIBLE);
			outer.activity.inviteOkImage
					.setImageResource(R.drawable.regist_no_ic);
			outer.activity.completeButton.setText("没有邀请码  完成注册");
		}
	}

}
