/*
 * Handles the server reply to a praise action sent from the composition screen. On success it logs
 * the request string, and only for actions whose flag is 0 it asks the activity to switch its
 * praise display to the action's type.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyArticleSkillAction;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class ActionPostCallback extends WaitingTaskListener {
	final VZyCompositionInfoActivity activity;
	final VZyArticleSkillAction action;
	
	ActionPostCallback(VZyCompositionInfoActivity activity, NavigableHost host,
			VZyArticleSkillAction action) {
		super(host);
		this.activity = activity;
		this.action = action;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		LogUtils.e(context.getReqStr());
		//点赞 取消点赞
		if(action.getFlag() == 0){
			activity.switchPraiseState(action.getType());
		}
	}

}
