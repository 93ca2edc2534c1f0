/*
 * Gives the generic list model a fresh, empty VZyArticleSkill item whenever one is needed.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

/**
 * 文章的知识点列表
 */
public class VZyArticleSkillList extends AVListModel<VZyArticleSkill> {

	@Override
	protected VZyArticleSkill createItemModel() {
		return new VZyArticleSkill();
	}

}
