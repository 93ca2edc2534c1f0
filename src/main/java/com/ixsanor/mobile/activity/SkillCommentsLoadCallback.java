/*
 * Applies the result of loading a skill article's actions and comments to the composition screen.
 * It follows the same steps as the article case but uses a shorter reply.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyArticleSkillAction;
import com.v.zy.model.VZyArticleSkillCommentList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class SkillCommentsLoadCallback extends WaitingTaskListener {
	final VZyCompositionInfoActivity activity;
	
	SkillCommentsLoadCallback(VZyCompositionInfoActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		LogUtils.e(context.getReqStr());
		// Here arg 0 also carries the praise state in its type, arg 1 holds the comments and arg 2
		// the comment total.
		VZyArticleSkillAction article = context.getModelArg(0, new VZyArticleSkillAction());
		activity.praiseCount = article.getPraiseCount();
		activity.stepCount = article.getTrampleCount();
		// 点赞与取消点赞状态
		activity.praiseState = article.getType();
		VZyArticleSkillCommentList commentresult = context.getModelArg(1, new VZyArticleSkillCommentList());
		// Clearing first makes the load replace the list instead of appending to it.
		activity.commentList.getValues().clear();
		activity.commentList.addAll(commentresult);
		activity.counter = context.getIntArg(2);
		activity.showCommentCount(activity.counter);
		activity.refreshPraiseViews();
		activity.delayedRefresh(commentresult);
		
		// The adapter is notified last, after the list and counts are set.
		activity.commentAdapter.notifyDataSetChanged();
	}

}
