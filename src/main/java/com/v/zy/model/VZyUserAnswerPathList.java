/*
 * List model of answer images; each new item is an empty VZyUserAnswerPath.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyUserAnswerPathList extends AVListModel<VZyUserAnswerPath> {

	@Override
	protected VZyUserAnswerPath createItemModel() {
		return new VZyUserAnswerPath();
	}

}
