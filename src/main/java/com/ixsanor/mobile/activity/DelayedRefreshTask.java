/*
 * Runnable that gives a loaded comment list's values to the activity's danmuControl; it reads the
 * values when it runs, not when it is built.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.model.VZyArticleSkillCommentList;

/**
 * Update comment list
 * 
 */
class DelayedRefreshTask implements Runnable {
	final VZyCompositionInfoActivity activity;
	final VZyArticleSkillCommentList comments;

	DelayedRefreshTask(VZyCompositionInfoActivity activity, VZyArticleSkillCommentList comments) {
		this.activity = activity;
		this.comments = comments;
	}

	@Override
	public void run() {
		activity.danmuControl.addComments(comments.getValues());
	}
}
