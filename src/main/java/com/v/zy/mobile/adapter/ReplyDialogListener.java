/*
 * Handles both buttons of the dialog opened for a tapped reply, sending logged-out users to login
 * first. Confirm opens a report dialog for the reply's id; cancel opens the reply panel aimed at
 * that reply.
 */
package com.v.zy.mobile.adapter;

import android.view.View;

import com.v.zy.R;
import com.ixsanor.mobile.activity.VZyOtherLoginActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.ConfirmListener;
import com.v.zy.mobile.util.ViewUtil;
import com.v.zy.model.VZyArticleSkillCommentReply;

class ReplyDialogListener implements ConfirmListener {

	final ReplyItemClickListener owner;
	final int position;

	ReplyDialogListener(ReplyItemClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		if (!AppState.isLoggedIn()) {
			owner.owner.activity.launchActivity(VZyOtherLoginActivity.class);
		} else {
			// The reply is found by position in the parent comment's sub-reply list, passed with
			// the fixed value 1.
			owner.owner.activity.showReportDialog(owner.comment
					.getSubCommentReplyList().get(position).getId(), 1);
		}
	}

	@Override
	public void onCancel() {
		if (!AppState.isLoggedIn()) {
			owner.owner.activity.launchActivity(VZyOtherLoginActivity.class);
		} else {
			// reply input widget
			VZyArticleSkillCommentReply r = owner.comment
					.getSubCommentReplyList().get(position);
			owner.owner.replyPanel.setVisibility(View.VISIBLE);
			owner.owner.sendButton.setVisibility(View.GONE);
			// The hint wraps the reply author's nickname, or an empty string when the reply has
			// none.
			owner.owner.replyInput.setHint("对"
					+ (r.hasNickname() ? r.getNickname() : "") + "说");
			// The input carries the target reply, the fixed value 2 and the parent comment as
			// tags, so they travel with the view.
			owner.owner.replyInput
					.setTag(R.id.tag_2, r);
			owner.owner.replyInput.setTag(R.id.tag_1,
					Integer.valueOf(2));
			owner.owner.replyInput
					.setTag(R.id.tag_3, owner.comment);
			owner.owner.replyInput.requestFocus();
			ViewUtil.toggleKeyboard(owner.owner.replyInput);
		}
	}

}
