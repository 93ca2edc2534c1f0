/*
 * Typed list of VZyBookType models whose item factory returns a new, empty VZyBookType.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyBookTypeList extends AVListModel<VZyBookType> {

	@Override
	protected VZyBookType createItemModel() {
		return new VZyBookType();
	}

}
