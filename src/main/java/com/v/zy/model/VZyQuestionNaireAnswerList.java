/*
 * List model whose items are built as new, empty VZyQuestionNaireAnswer objects.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyQuestionNaireAnswerList extends AVListModel<VZyQuestionNaireAnswer> {
	
	protected VZyQuestionNaireAnswer createItemModel() {
		return new VZyQuestionNaireAnswer();
	}

}
