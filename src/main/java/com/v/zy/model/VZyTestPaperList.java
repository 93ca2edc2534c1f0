/*
 * List of VZyTestPaper items, each created new with no field set.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyTestPaperList extends AVListModel<VZyTestPaper> {

	@Override
	protected VZyTestPaper createItemModel() {
		return new VZyTestPaper();
	}

}
