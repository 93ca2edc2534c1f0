/*
 * Handles the reply to the advice state query. Argument 0 is merged into the list with the same
 * append-or-replace rule as the load-more callback. Arguments 1 and 2 give the praise and trample
 * counts, argument 3 gives the current vote state, and argument 4 gives the collected flag. The
 * praise and collection views are then redrawn. On failure, a pending load-more rolls pageIndex
 * back by one and the refresh indicator is stopped.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyAdviceList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

/**
 * 查询锦囊状态数据请求回调
 */
class AdviceStateCallback extends WaitingTaskListener {

	final VZyAdviceInfoActivity activity;

	AdviceStateCallback(VZyAdviceInfoActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		LogUtils.e(context.getReqStr()+"-------------------");
		VZyAdviceList data = context.getModelArg(0, new VZyAdviceList());
		if (data != null) {
			if (activity.isLoadMore) {
				if (data.getCount() > 0) {
					activity.adviceData.addAll(data);
				} else {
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
		// The counts and flags are applied even when the list argument is null.
		activity.praiseCount = context.getLongArg(1);
		activity.trampleCount = context.getLongArg(2);
		activity.praiseState = context.getIntArg(3);
		activity.collected = context.getBooleanArg(4);
		activity.updatePraiseView();
		activity.updateCollectionView();
	}

	@Override
	protected void taskFailed(int errorCode, String errorInfo,
			VReqResultContext context) {
		super.taskFailed(errorCode, errorInfo, context);
		if (activity.isLoadMore) {
			activity.pageIndex = activity.pageIndex - 1;
		}
		activity.adviceList.onRefreshComplete();
	}

}
