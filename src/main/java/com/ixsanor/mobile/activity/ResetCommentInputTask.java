/*
 * Runs after a comment is posted: clears the input text, shows the edit button again and hides the
 * bottom input container.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class ResetCommentInputTask implements Runnable {
	final CommentPostCallback parent;
	
	ResetCommentInputTask(CommentPostCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.editText.setText("");
		parent.activity.editButton.setVisibility(View.VISIBLE);
		parent.activity.bottomContainer.setVisibility(View.GONE);
	}

}
