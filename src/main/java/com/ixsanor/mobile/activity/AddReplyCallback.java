/*
 * Handles a successful add-reply request for a comment on the composition screen. The returned
 * reply is given the current user's display data and put first in the comment's reply list. The
 * reply count is then raised and the list refreshed, and ResetReplyInputTask is queued to clear
 * and hide the input area.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyArticleSkillComment;
import com.v.zy.model.VZyArticleSkillCommentReply;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class AddReplyCallback extends WaitingTaskListener {
	final VZyCompositionInfoActivity activity;
	final VZyArticleSkillComment comment;
	
	AddReplyCallback(VZyCompositionInfoActivity activity, NavigableHost host, 
			VZyArticleSkillComment comment) {
		super(host);
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		LogUtils.e(context.getReqStr());
		VZyArticleSkillCommentReply reply = context.getModelArg(0, new VZyArticleSkillCommentReply());
		// Nickname and avatar come from the logged-in user, and a missing avatar becomes an empty
		// string rather than being left unset.
		reply.setNickname(AppState.getCurrentUser().getNickname());
		reply.setHeadPortrait(AppState.getCurrentUser().hasHeadPortrait() ? AppState.getCurrentUser().getHeadPortrait() : "");
		reply.setReplyUserName(comment.hasNickname() ? comment.getNickname(): "");
		comment.getSubCommentReplyList().getValues().add(0, reply);
		// An absent reply total counts as zero, so the first reply sets it to 1.
		comment.setReplyTotal(comment.hasReplyTotal() ? (comment.getReplyTotal() + 1): 1l);
		activity.commentAdapter.notifyDataSetChanged();
		
		activity.postToUi(new ResetReplyInputTask(this));
	}

}
