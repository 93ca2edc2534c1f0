/*
 * After a comment is posted, takes the saved comment from the reply and fills in the current
 * user's nickname and avatar with zero replies. It then appends the comment to the screen's list,
 * resets the input on the UI thread and raises the shown comment total.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyArticleSkillComment;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class CommentPostCallback extends WaitingTaskListener {
	final VZyCompositionInfoActivity activity;
	
	CommentPostCallback(VZyCompositionInfoActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		LogUtils.e(context.getReqStr());
		VZyArticleSkillComment comment = context.getModelArg(0, new VZyArticleSkillComment());
		comment.setNickname(AppState.getCurrentUser().getNickname());
		comment.setReplyTotal(0l);
		// An empty string is used when the current user has no avatar.
		comment.setHeadPortrait(AppState.getCurrentUser().hasHeadPortrait() ? AppState.getCurrentUser().getHeadPortrait() : "");
		activity.commentList.add(comment);
		activity.commentAdapter.notifyDataSetChanged();
		
		activity.postToUi(new ResetCommentInputTask(this));

		activity.counter++;
		activity.showCommentCount(activity.counter);
	}

}
