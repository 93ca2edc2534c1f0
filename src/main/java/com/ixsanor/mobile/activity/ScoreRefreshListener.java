/*
 * Background score sync: on success it copies the returned user's score into AppState's current
 * user and notifies listeners with code 9001. Failures and the start event are overridden with
 * empty bodies.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyUser;

import org.prilarex.comm.request.AVReqTaskListener;
import org.prilarex.comm.request.VReqResultContext;

/**
 * 刷新同步分数
 */
class ScoreRefreshListener extends AVReqTaskListener {

	final VZyJobSetActivity activity;

	ScoreRefreshListener(VZyJobSetActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		// 同步分数
		VZyUser user = context.getModelArg(0, new VZyUser());
		// Only the score is copied, so every other field of the current user is left as it was.
		AppState.getCurrentUser().setScore(user.getScore());
		activity.notifyListener("9001", null);
	}

	@Override
	protected void taskFailed(int errorContent, String errorCode,
			VReqResultContext context) {

	}

	@Override
	public void taskStarted() {
	}

}
