/*
 * List model whose items are built as new, empty VZyQuestion objects.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyQuestionList extends AVListModel<VZyQuestion> {
	
	protected VZyQuestion createItemModel() {
		return new VZyQuestion();
	}

}
