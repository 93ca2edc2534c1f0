/*
 * Typed list that builds each item as a new VZySort.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZySortList extends AVListModel<VZySort> {

	@Override
	protected VZySort createItemModel() {
		return new VZySort();
	}

}
