/*
 * After advice is submitted successfully, blocks further submits for 60000 ms by clearing
 * canCommit and restoring it through the fragment's handler. It then thanks the user and clears
 * the input.
 */
package com.v.zy.mobile.activity.fragments;

import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class WeekRankFeedbackTask extends WaitingTaskListener {

	final WeekRankFragment fragment;

	WeekRankFeedbackTask(WeekRankFragment fragment, NavigableHost host) {
		super(host);

		this.fragment = fragment;
	}

	@Override
	protected void taskSucceed(VReqResultContext ret) {
		fragment.canCommit = false;
		fragment.handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				fragment.canCommit = true;
			}
		}, 60000L);
		fragment.showMessage("感谢您提交的宝贵意见,请耐心等待回复！");
		fragment.adviceEdit.setText("");
	}

}
