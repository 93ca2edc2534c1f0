package com.v.zy.mobile.activity.fragments;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyAdviceList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

/**
 * 置顶的反馈
 */
class RandomFeedbackTask extends WaitingTaskListener {

	final RandomFragment fragment;

	RandomFeedbackTask(RandomFragment fragment, NavigableHost host) {
		super(host);

		this.fragment = fragment;
	}

	@Override
	protected void taskSucceed(VReqResultContext ret) {
		VZyAdviceList list = ret.getModelArg(0, new VZyAdviceList());
		if (list != null) {
			if (fragment.loadingMore) {
				if (list.getCount() > 0) {
					fragment.advices.addAll(list);
				} else
					fragment.page--;
				fragment.loadingMore = false;
			} else {
				fragment.advices.getValues().clear();
				fragment.advices.addAll(list);
			}
			fragment.adviceAdapter.notifyDataSetChanged();
			fragment.listView.onRefreshComplete();
		}
	}

	@Override
	protected void taskFailed(int errorCode, String errorDesc,
			VReqResultContext ret) {
		super.taskFailed(errorCode, errorDesc, ret);
		if (fragment.loadingMore)
			fragment.page--;
		fragment.listView.onRefreshComplete();
	}

}
