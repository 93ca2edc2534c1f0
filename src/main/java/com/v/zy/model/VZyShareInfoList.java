/*
 * Typed list of VZyShareInfo items, each created through createItemModel.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyShareInfoList extends AVListModel<VZyShareInfo> {

	@Override
	protected VZyShareInfo createItemModel() {
		return new VZyShareInfo();
	}

}
