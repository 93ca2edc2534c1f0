/*
 * Applies the result of loading an article's actions and comments to the composition screen. It
 * sets counts and praise state first, then the comment list and comment total, and finally
 * refreshes the views that show them.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyArticleAction;
import com.v.zy.model.VZyArticleSkillCommentList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class ArticleCommentsLoadCallback extends WaitingTaskListener {
	final VZyCompositionInfoActivity activity;
	
	ArticleCommentsLoadCallback(VZyCompositionInfoActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		LogUtils.e(context.getReqStr());
		// The reply is positional: arg 0 holds the praise and trample counts, arg 1 the current
		// praise state, arg 2 the comments and arg 3 the comment total.
		VZyArticleAction article = context.getModelArg(0, new VZyArticleAction());
		activity.praiseCount = article.getPraiseCount();
		activity.stepCount = article.getTrampleCount();
		activity.praiseState = context.getIntArg(1);
		
		VZyArticleSkillCommentList commentresult = context.getModelArg(2, new VZyArticleSkillCommentList());
		// Clearing before addAll makes a reload replace the list rather than append to it.
		activity.commentList.getValues().clear();
		activity.commentList.addAll(commentresult);
		activity.counter = context.getIntArg(3);
		activity.showCommentCount(activity.counter);
		
		activity.refreshPraiseViews();
		// Only the freshly loaded comments are handed on for the delayed refresh.
		activity.delayedRefresh(commentresult);
		activity.commentAdapter.notifyDataSetChanged();
	}

}
