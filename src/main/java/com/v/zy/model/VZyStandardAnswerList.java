/*
 * List model whose createItemModel gives each element a fresh VZyStandardAnswer.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyStandardAnswerList extends AVListModel<VZyStandardAnswer> {

	@Override
	protected VZyStandardAnswer createItemModel() {
		return new VZyStandardAnswer();
	}

}
