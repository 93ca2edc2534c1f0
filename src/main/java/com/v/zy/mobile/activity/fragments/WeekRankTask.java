/*
 * Request callback for the weekly ranking list. On success it replaces the fragment's advice list
 * with the returned one and redraws the adapter. On success or failure it ends the pull-to-refresh
 * state of the fragment's list view.
 */
package com.v.zy.mobile.activity.fragments;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyAdviceList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class WeekRankTask extends WaitingTaskListener {

	final WeekRankFragment fragment;

	WeekRankTask(WeekRankFragment fragment, NavigableHost host) {
		super(host);

		this.fragment = fragment;
	}

	@Override
	protected void taskSucceed(VReqResultContext ret) {
		VZyAdviceList list = ret.getModelArg(0, new VZyAdviceList());
		if (list != null) {
			// Clearing first makes the result replace the earlier list rather than append to it.
			fragment.advices.getValues().clear();
			fragment.advices.addAll(list);
			fragment.adapter.notifyDataSetChanged();
		}
		// Runs even when no list came back, so the refresh indicator always stops.
		fragment.listView.onRefreshComplete();
	}

	@Override
	protected void taskFailed(int errorCode, String errorDesc,
			VReqResultContext ret) {
		super.taskFailed(errorCode, errorDesc, ret);
		fragment.listView.onRefreshComplete();
	}

}
