/*
 * Click handler for a comment's show-replies control that either expands replies the adapter
 * already holds or asks an outside listener to fetch them.
 */
package com.v.zy.mobile.adapter;

import android.view.View;

import com.v.zy.model.VZyArticleSkillComment;

class ExpandRepliesClickListener implements View.OnClickListener {

    final CompositionCommentAdapter owner;
    final VZyArticleSkillComment comment;
    final int position;

    ExpandRepliesClickListener(CompositionCommentAdapter owner,
                               VZyArticleSkillComment comment, int position) {
        this.owner = owner;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Presence of the key, whatever its value, means the replies are loaded, so expanding
        // needs no fetch.
        if (owner.expandedReplies.containsKey(comment.getId())) {
            // all replies loaded, expand the reply list, show all
            // replies
            owner.expandedReplies.put(comment.getId(), true);
            owner.notifyDataSetChanged();
        } else {
            // With no listener set, a click on unloaded replies does nothing.
            if (owner.moreRepliesListener != null) {
                owner.moreRepliesListener.onMoreRepliesRequested(position,
                        comment.getId());
            }
        }
    }
}
