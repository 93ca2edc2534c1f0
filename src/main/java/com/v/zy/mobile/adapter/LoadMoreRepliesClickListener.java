/*
 * Click handler that unfolds one comment's reply list by marking its id as expanded on the adapter
 * and refreshing it; CollapseRepliesClickListener does the reverse.
 */
package com.v.zy.mobile.adapter;

import android.view.View;

import com.v.zy.model.VZyArticleSkillComment;

class LoadMoreRepliesClickListener implements View.OnClickListener {

    final CompositionCommentAdapter owner;
    final VZyArticleSkillComment comment;

    LoadMoreRepliesClickListener(CompositionCommentAdapter owner,
                                 VZyArticleSkillComment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // expand
        owner.setReplyExpanded(comment.getId(), true);
        // Refresh so the rows rebind with the replies shown.
        owner.notifyDataSetChanged();
    }
}
