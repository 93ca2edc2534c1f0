/*
 * List of VZySubscribe items, each created new with no field set.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZySubscribeList extends AVListModel<VZySubscribe> {

	@Override
	protected VZySubscribe createItemModel() {
		return new VZySubscribe();
	}

}
