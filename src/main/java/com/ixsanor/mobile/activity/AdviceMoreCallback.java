/*
 * Merges a page of advice items from a request into the activity's list. When isLoadMore is set, a
 * non-empty page is appended. When it is not set, the list is cleared and refilled. Either way the
 * adapter is then refreshed and the pull-to-refresh indicator is stopped.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyAdviceList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

/**
 * 加载更多锦囊任务其会回调
 */
class AdviceMoreCallback extends WaitingTaskListener {

	final VZyAdviceInfoActivity activity;

	AdviceMoreCallback(VZyAdviceInfoActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		VZyAdviceList data = context.getModelArg(0, new VZyAdviceList());
		if (data != null) {
			if (activity.isLoadMore) {
				if (data.getCount() > 0) {
					activity.adviceData.addAll(data);
				} else {
					// An empty page lowers pageIndex by one so the same index is asked for again
					// next time. For example, 3 goes back to 2.
					activity.pageIndex = activity.pageIndex - 1;
				}
				activity.isLoadMore = false;
			} else {
				activity.adviceData.getValues().clear();
				activity.adviceData.addAll(data);
			}
			activity.adviceAdapter.notifyDataSetChanged();
			activity.adviceList.onRefreshComplete();
		}
	}

	@Override
	protected void taskFailed(int errorCode, String errorInfo, VReqResultContext context) {
		super.taskFailed(errorCode, errorInfo, context);
		// A failed load-more undoes the page step in the same way before the indicator is stopped.
		if (activity.isLoadMore) {
			activity.pageIndex = activity.pageIndex - 1;
		}
		activity.adviceList.onRefreshComplete();
	}
}
