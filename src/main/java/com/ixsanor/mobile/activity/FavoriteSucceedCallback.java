/*
 * Runs when a favorite request succeeds. It tells the user, sets the activity's collected flag to
 * true, redraws the collection view and publishes an edit event through the activity.
 */
package com.ixsanor.mobile.activity;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

import com.v.zy.mobile.listener.WaitingTaskListener;

/**
 * 收藏成功回调接口
 */
class FavoriteSucceedCallback extends WaitingTaskListener {

	final VZyAdviceInfoActivity activity;

	FavoriteSucceedCallback(VZyAdviceInfoActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		activity.showMessage("收藏成功！！！");
		activity.collected = true;
		activity.updateCollectionView();
		//发布收藏操作的事件
		activity.publishEditEvent();
	}

}
