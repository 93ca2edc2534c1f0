/*
 * After the real-name request succeeds, copies the new real name into AppState's current user and
 * notifies event 9005. A failed request leaves the local user unchanged.
 */
package com.ixsanor.mobile.activity;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;

class RealNameUpdateListener extends WaitingTaskListener {

	final VZyPersonalInfoActivity activity;
	final String realName;

	RealNameUpdateListener(VZyPersonalInfoActivity activity, NavigableHost host, String realName) {
		super(host);
		this.activity = activity;
		this.realName = realName;
	}

	@Override
	protected void taskSucceed(VReqResultContext reqResultContext) {
		AppState.getCurrentUser().setRealName(this.realName);
		activity.notifyListener("9005", null);
	}
}
