/*
 * List model of user answers; each new item is an empty VZyUserAnswer.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyUserAnswerList extends AVListModel<VZyUserAnswer> {

	@Override
	protected VZyUserAnswer createItemModel() {
		return new VZyUserAnswer();
	}

}
