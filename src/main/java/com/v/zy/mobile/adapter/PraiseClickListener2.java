/*
 * Click handler that has the hosting activity praise a comment not yet praised.
 */
package com.v.zy.mobile.adapter;

import android.view.View;

import com.v.zy.model.VZyArticleSkillComment;

class PraiseClickListener2 implements View.OnClickListener {

	final CompositionCommentAdapter owner;
	final VZyArticleSkillComment comment;

	PraiseClickListener2(CompositionCommentAdapter owner,
                         VZyArticleSkillComment comment) {
		this.owner = owner;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		// A missing flag or a flag of 0 counts as not praised; any other value makes the click do
		// nothing.
		if (!comment.hasPraiseFlag()
				|| (comment.hasPraiseFlag() && comment.getPraiseFlag() == 0)) {
			owner.activity.praiseComment(comment);
		}
	}
}
