/*
 * Receives the replies fetched for one comment; when any come back it marks that comment expanded,
 * replaces the replies stored on the list entry at position, and refreshes the adapter.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyArticleSkillCommentReplyList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class ReportCommentCallback extends WaitingTaskListener {
	final VZyCompositionInfoActivity activity;

	final long commentId;

	final int position;

	ReportCommentCallback(VZyCompositionInfoActivity activity, NavigableHost host, long commentId, int position) {
		super(host);
		this.activity = activity;
		this.commentId = commentId;
		this.position = position;
	}

	@Override
	protected void taskSucceed(VReqResultContext result) {
		VZyArticleSkillCommentReplyList contents = result.getModelArg(0, new VZyArticleSkillCommentReplyList());

		// A null or empty result changes nothing, so the comment stays as it was.
		if (contents == null || contents.getCount() <= 0) {
			// no reply to this comment
		} else {
			activity.commentAdapter.setReplyExpanded(commentId, true);
			// Old replies are cleared first so that reloading does not append duplicates.
			activity.commentList.get(position).getSubCommentReplyList().getValues().clear();
			activity.commentList.get(position).getSubCommentReplyList().addAll(contents);
			activity.commentAdapter.notifyDataSetChanged();
		}
	}
}
