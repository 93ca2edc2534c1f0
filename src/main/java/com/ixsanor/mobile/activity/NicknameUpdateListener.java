/*
 * After the nickname request succeeds, copies the new nickname into AppState's current user and
 * notifies event 9005. The local user changes only in taskSucceed, so a failed request leaves it
 * as it was.
 */
package com.ixsanor.mobile.activity;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;

class NicknameUpdateListener extends WaitingTaskListener {

	final VZyPersonalInfoActivity activity;
	final String nickname;

	NicknameUpdateListener(VZyPersonalInfoActivity activity, NavigableHost host, String nickname) {
		super(host);
		this.activity = activity;
		this.nickname = nickname;
	}

	@Override
	protected void taskSucceed(VReqResultContext reqResultContext) {
		AppState.getCurrentUser().setNickname(this.nickname);
		activity.notifyListener("9005", null);
	}
}
