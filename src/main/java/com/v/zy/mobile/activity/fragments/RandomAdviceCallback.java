/*
 * Handles replies to the advice requests RandomFragment sends, writing straight into that
 * fragment's advices, page and loadingMore fields. A load-more reply appends rows; a refresh reply
 * replaces them and forwards two optional string args as 9060 and 9072 notifications. Success and
 * failure both end the pull-to-refresh animation.
 */
package com.v.zy.mobile.activity.fragments;

import android.text.TextUtils;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyAdviceList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class RandomAdviceCallback extends WaitingTaskListener {

	final RandomFragment fragment;

	RandomAdviceCallback(RandomFragment fragment, NavigableHost host) {
		super(host);

		this.fragment = fragment;
	}

	@Override
	protected void taskSucceed(VReqResultContext ret) {
		VZyAdviceList list = ret.getModelArg(0, new VZyAdviceList());
		if (list != null) {
			if (fragment.loadingMore) {
				// An empty extra page undoes the page++ from onPullUpToRefresh, e.g. page 3 falls
				// back to 2 so the next pull asks for 3 again.
				if (list.getCount() > 0) {
					fragment.advices.addAll(list);
				} else
					fragment.page--;
				fragment.loadingMore = false;
			} else {
				fragment.advices.getValues().clear();
				fragment.advices.addAll(list);

				if (ret.hasArg(1)) {
					String desc = ret.getStringArg(1);
					if (!TextUtils.isEmpty(desc)) {
						// Vertical bars in the description become line breaks before it is passed
						// on.
						fragment.notifyListener("9060",
								desc.replace("|", "\n"));
					}
				}

				if (ret.hasArg(2)) {
					String hasLogin = ret.getStringArg(2);
					if (!TextUtils.isEmpty(hasLogin)) {
						fragment.notifyListener("9072", hasLogin);
					}
				}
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
