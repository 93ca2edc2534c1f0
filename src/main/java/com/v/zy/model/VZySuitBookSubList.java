/*
 * List of VZySuitBookSub items, each created new with no field set.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZySuitBookSubList extends AVListModel<VZySuitBookSub> {

	@Override
	protected VZySuitBookSub createItemModel() {
		return new VZySuitBookSub();
	}

}
