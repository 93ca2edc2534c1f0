/*
 * List model whose item factory returns a new, empty VZyCity on each call.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyCityList extends AVListModel<VZyCity> {

	@Override
	protected VZyCity createItemModel() {
		return new VZyCity();
	}

}
