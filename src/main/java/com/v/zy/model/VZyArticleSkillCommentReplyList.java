/*
 * List model of VZyArticleSkillCommentReply items whose createItemModel returns a new, empty reply
 * on each call.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

@SuppressWarnings({ "all" })
public class VZyArticleSkillCommentReplyList extends AVListModel<VZyArticleSkillCommentReply>{
	@Override
	protected VZyArticleSkillCommentReply createItemModel() {
		return new VZyArticleSkillCommentReply();
	}
}
