/*
 * Opens the composition dialog when a comment is tapped. It hands the dialog a
 * LoginRequiredListener built from this listener, so the dialog's choices can reach both the
 * owning adapter and the tapped comment.
 */
package com.v.zy.mobile.adapter;

import android.view.View;

import com.v.zy.mobile.dialog.VZyCompositionDialog;
import com.v.zy.model.VZyArticleSkillComment;

/**
 * Click listener on a comment that opens the comment dialog.
 */
class CommentClickListener implements View.OnClickListener {
    final CompositionCommentAdapter owner;
    final VZyArticleSkillComment comment;

    CommentClickListener(CompositionCommentAdapter owner, VZyArticleSkillComment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override public void onClick(View view) {
        owner.activity.openPage(new VZyCompositionDialog(new LoginRequiredListener(this)));
    }

}
