/*
 * Mirrors RandomAdviceCallback for the 101535 list, writing into RandomFragment's myAdvices and
 * myAdviceAdapter instead. A load-more reply appends rows, or steps page back when empty; other
 * replies replace the rows. Failure also steps page back during load-more, and both paths end the
 * refresh animation.
 */
package com.v.zy.mobile.activity.fragments;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyMyAdviceList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class RandomMyAdviceCallback extends WaitingTaskListener {

	final RandomFragment fragment;

	RandomMyAdviceCallback(RandomFragment fragment, NavigableHost host) {
		super(host);

		this.fragment = fragment;
	}

	@Override
	protected void taskSucceed(VReqResultContext ret) {
		VZyMyAdviceList list = ret.getModelArg(0, new VZyMyAdviceList());
		if (list != null) {
			if (fragment.loadingMore) {
				if (list.getCount() > 0) {
					fragment.myAdvices.addAll(list);
				} else
					fragment.page--;
				fragment.loadingMore = false;
			} else {
				fragment.myAdvices.getValues().clear();
				fragment.myAdvices.addAll(list);
			}
			fragment.myAdviceAdapter.notifyDataSetChanged();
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
