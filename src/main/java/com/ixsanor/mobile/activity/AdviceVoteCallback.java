/*
 * Adjusts the local praise and trample counts after a vote succeeds. It compares the activity's
 * previous praiseState with the state given at construction, then stores the new state and redraws
 * the praise view.
 */
package com.ixsanor.mobile.activity;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

import com.v.zy.mobile.listener.WaitingTaskListener;

/**
 * 评分或踩请求回调接口
 */
class AdviceVoteCallback extends WaitingTaskListener {

	final VZyAdviceInfoActivity activity;
	final int state;

	AdviceVoteCallback(VZyAdviceInfoActivity activity, NavigableHost host,
			int state) {
		super(host);
		this.activity = activity;
		this.state = state;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		// 改变评分数和评踩数
		// 0未评过,1已经评过，2已经踩过
		switch (activity.praiseState) {
		// From no vote, state 1 raises praiseCount (for example, 5 becomes 6), and any other state
		// raises trampleCount.
		case 0:
			if (state == 1) {
				activity.praiseCount = activity.praiseCount + 1;
			} else {
				activity.trampleCount = activity.trampleCount + 1;
			}
			break;
		// Switching from praise to trample moves one count across. Repeating the same vote changes
		// neither count.
		case 1:
			if (state == 2) {
				activity.praiseCount = activity.praiseCount - 1;
				activity.trampleCount = activity.trampleCount + 1;
			}
			break;
		case 2:
			if (state == 1) {
				activity.praiseCount = activity.praiseCount + 1;
				activity.trampleCount = activity.trampleCount - 1;
			}
			break;
		}
		activity.praiseState = state;
		activity.updatePraiseView();
	}
}
