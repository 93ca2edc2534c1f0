/*
 * Waiting request callback: on success it starts a new SignInTask built with this listener and
 * then sets AppState.locationReady to true.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class ScoreSyncListener extends WaitingTaskListener {

	final VZyJobSetActivity activity;

	ScoreSyncListener(VZyJobSetActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		new SignInTask(this).start();
		AppState.locationReady = true;
	}

}
