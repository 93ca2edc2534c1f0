/*
 * Item click handler for a comment's reply list that opens a composition dialog whose buttons act
 * on the tapped reply.
 */
package com.v.zy.mobile.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.v.zy.mobile.dialog.VZyCompositionDialog;
import com.v.zy.model.VZyArticleSkillComment;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {

	final CompositionCommentAdapter owner;
	final VZyArticleSkillComment comment;

	ReplyItemClickListener(CompositionCommentAdapter owner,
			VZyArticleSkillComment comment) {
		this.owner = owner;
		this.comment = comment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position indexes the comment's sub-reply list, so the list rows must follow
		// that list's order.
		owner.activity
				.openPage(new VZyCompositionDialog(
						new ReplyDialogListener(this, position)));
	}

}
