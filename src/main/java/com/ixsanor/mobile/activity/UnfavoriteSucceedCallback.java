/*
 * Runs when an unfavorite request succeeds. It tells the user, sets the activity's collected flag
 * to false, redraws the collection view and publishes an edit event through the activity.
 */
package com.ixsanor.mobile.activity;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

import com.v.zy.mobile.listener.WaitingTaskListener;

/**
 * 取消收藏回调接口
 */
class UnfavoriteSucceedCallback extends WaitingTaskListener {

	final VZyAdviceInfoActivity activity;

	UnfavoriteSucceedCallback(VZyAdviceInfoActivity activity,
			NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		activity.showMessage("取消收藏成功！！！");
		activity.collected = false;
		activity.updateCollectionView();
		// 发布锦囊收藏数据发生变化的消息
		activity.publishEditEvent();
	}

}
