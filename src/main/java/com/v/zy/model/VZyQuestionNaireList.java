/*
 * List model whose items are built as new, empty VZyQuestionNaire objects.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyQuestionNaireList extends AVListModel<VZyQuestionNaire> {
	
	protected VZyQuestionNaire createItemModel() {
		return new VZyQuestionNaire();
	}

}
