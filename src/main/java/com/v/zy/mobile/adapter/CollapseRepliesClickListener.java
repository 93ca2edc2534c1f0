/*
 * Click handler that folds one comment's reply list: it marks the comment's id as not expanded on
 * the owning adapter, then refreshes it.
 */
package com.v.zy.mobile.adapter;

import android.view.View;

import com.v.zy.model.VZyArticleSkillComment;

class CollapseRepliesClickListener implements View.OnClickListener {

    final CompositionCommentAdapter owner;
    final VZyArticleSkillComment comment;

    CollapseRepliesClickListener(CompositionCommentAdapter owner,
                                 VZyArticleSkillComment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // collapse
        owner.setReplyExpanded(comment.getId(), false);
        // Refresh after the state change so the rows rebind with the replies folded.
        owner.notifyDataSetChanged();
    }
}
