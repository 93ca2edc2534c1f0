/*
 * List model of VZyArticleSkillComment items whose createItemModel returns a new, empty item on
 * each call.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

@SuppressWarnings({ "all" })
public class VZyArticleSkillCommentList extends AVListModel<VZyArticleSkillComment>{
	@Override
	protected VZyArticleSkillComment createItemModel() {
		return new VZyArticleSkillComment();
	}
}
