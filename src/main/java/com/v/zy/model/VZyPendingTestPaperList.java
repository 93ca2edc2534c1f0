/*
 * List model for pending test papers; each item it builds is a new, empty VZyPendingTestPaper.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyPendingTestPaperList extends AVListModel<VZyPendingTestPaper> {

	@Override
	protected VZyPendingTestPaper createItemModel() {
		return new VZyPendingTestPaper();
	}

}
