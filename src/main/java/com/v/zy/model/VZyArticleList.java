/*
 * List model whose item factory creates each entry as an empty VZyArticle.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

/**
 * 文章列表
 *
 */
public class VZyArticleList extends AVListModel<VZyArticle>{
    @Override
    protected VZyArticle createItemModel() {
	return new VZyArticle();
    }

}
