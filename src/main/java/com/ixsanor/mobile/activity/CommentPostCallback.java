package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppGlobals;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyArticleSkillComment;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class AddCommentCallback extends WaitingTaskListener {
	final VZyCompositionInfoActivity activity;
	
	AddCommentCallback(VZyCompositionInfoActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		LogUtils.e(context.getReqStr());
		VZyArticleSkillComment comment = context.getModelArg(0, new VZyArticleSkillComment());
		comment.setNickname(AppGlobals.getCurrentUser().getNickname());
		comment.setReplyTotal(0l);
		comment.setHeadPortrait(AppGlobals.getCurrentUser().hasHeadPortrait() ? AppGlobals.getCurrentUser().getHeadPortrait() : "");
		activity.commentList.add(comment);
		activity.commentAdapter.notifyDataSetChanged();
		
		activity.postToUiThread(new ResetCommentInputTask(this));

		activity.counter++;
		VZyCompositionInfoActivity.showCommentCount(activity, activity.counter);
	}

}
