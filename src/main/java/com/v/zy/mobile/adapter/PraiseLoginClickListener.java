/*
 * Click handler for praising a comment that first demands a login: logged-out users go to the
 * login screen, logged-in users praise the comment if not yet praised.
 */
package com.v.zy.mobile.adapter;

import android.view.View;

import com.mibetra.mobile.AppState;
import com.ixsanor.mobile.activity.VZyOtherLoginActivity;
import com.v.zy.model.VZyArticleSkillComment;

class PraiseLoginClickListener implements View.OnClickListener {

	final CompositionCommentAdapter owner;
	final VZyArticleSkillComment comment;

	PraiseLoginClickListener(CompositionCommentAdapter owner,
                             VZyArticleSkillComment comment) {
		this.owner = owner;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		if (!AppState.isLoggedIn()) {
			owner.activity.launchActivity(VZyOtherLoginActivity.class);
		} else {
			// Praise only when the flag is missing or 0; otherwise nothing happens.
			if (!comment.hasPraiseFlag()
					|| (comment.hasPraiseFlag() && comment.getPraiseFlag() == 0)) {
				owner.activity.praiseComment(comment);
			}
		}
	}
}
