/*
 * Reacts to the two buttons of the dialog opened by CommentClickListener, and both send a
 * logged-out user to the login activity. For a logged-in user, confirm asks the activity for a
 * report dialog on the comment's id, and cancel opens the reply panel addressed to the comment's
 * author.
 */
package com.v.zy.mobile.adapter;

import android.view.View;

import com.v.zy.R;
import com.ixsanor.mobile.activity.VZyOtherLoginActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.ConfirmListener;
import com.v.zy.mobile.util.ViewUtil;

/**
 * Handles the choices of the comment dialog; both send the user to login first if needed.
 */
class LoginRequiredListener implements ConfirmListener {
    final CommentClickListener parent;

    LoginRequiredListener(CommentClickListener parent) {
        this.parent = parent;
    }

    @Override public void onConfirm() {
        if (!AppState.isLoggedIn()) parent.owner.activity.launchActivity(VZyOtherLoginActivity.class);
        else parent.owner.activity.showReportDialog(parent.comment.getId(), 0);
    }

    @Override public void onCancel() {
        if (!AppState.isLoggedIn()) parent.owner.activity.launchActivity(VZyOtherLoginActivity.class);
        else {
            // The hint wraps the nickname in 对…说, so nickname A gives 对A说; without a nickname it
            // becomes 对说.
            parent.owner.replyInput.setHint("对" + (parent.comment.hasNickname() ? parent.comment.getNickname() : "") + "说");
            parent.owner.replyPanel.setVisibility(View.VISIBLE);
            parent.owner.sendButton.setVisibility(View.GONE);
            // Stores 1 under tag_1 and the tapped comment under tag_2 on the input, so the comment
            // being replied to travels with the input view.
            parent.owner.replyInput.setTag(R.id.tag_1, 1);
            parent.owner.replyInput.setTag(R.id.tag_2, parent.comment);
            parent.owner.replyInput.requestFocus();
            ViewUtil.toggleKeyboard(parent.owner.replyInput);
        }
    }
}
