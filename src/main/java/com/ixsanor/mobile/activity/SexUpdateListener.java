/*
 * After the sex update request succeeds, stores the given int on AppState's current user without
 * change and notifies event 9005. A failed request leaves the local user unchanged.
 */
package com.ixsanor.mobile.activity;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;

class SexUpdateListener extends WaitingTaskListener {

	final VZyPersonalInfoActivity activity;
	final int sex;

	SexUpdateListener(VZyPersonalInfoActivity activity, NavigableHost host, int sex) {
		super(host);
		this.activity = activity;
		this.sex = sex;
	}

	@Override
	protected void taskSucceed(VReqResultContext reqResultContext) {
		AppState.getCurrentUser().setSex(this.sex);
		activity.notifyListener("9005", null);
	}
}
