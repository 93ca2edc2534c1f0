/*
 * Applies a successful praise or unpraise on a single comment locally, changing its count and flag
 * and redrawing the list without a reload.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyArticleSkillAction;
import com.v.zy.model.VZyArticleSkillComment;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class PraiseCallback extends WaitingTaskListener {
	final VZyCompositionInfoActivity activity;
	final VZyArticleSkillAction action;
	final VZyArticleSkillComment comment;
	
	PraiseCallback(VZyCompositionInfoActivity activity, NavigableHost host,
			VZyArticleSkillAction action, VZyArticleSkillComment comment) {
		super(host);
		this.activity = activity;
		this.action = action;
		this.comment = comment;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		LogUtils.e(context.getReqStr());
		// 对评论进行 操作 -> 点赞or取消点赞
		if(action.getFlag() == 1){
			// 取消点赞
			if(action.getType() == 0){
				// Type 0 removes a praise and the count never drops below 0, so a count of 0 stays
				// 0; any other type adds one.
				comment.setPraiseNum((comment.getPraiseNum() - 1 >= 0) ? (comment.getPraiseNum() - 1) : 0);
			} else{
				// 点赞
				comment.setPraiseNum(comment.getPraiseNum() + 1);
			}
			// The comment's own flag follows the action type so the adapter can draw its state.
			comment.setPraiseFlag(action.getType());
			activity.commentAdapter.notifyDataSetChanged();
		}
	}

}
