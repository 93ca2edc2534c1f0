/*
 * List of VZyTestPaperAnswer items; each created item starts with no field set.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyTestPaperAnswerList extends AVListModel<VZyTestPaperAnswer> {

	@Override
	protected VZyTestPaperAnswer createItemModel() {
		return new VZyTestPaperAnswer();
	}

}
