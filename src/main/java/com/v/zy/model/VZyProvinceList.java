/*
 * List model of provinces; each new item starts as an empty VZyProvince.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyProvinceList extends AVListModel<VZyProvince> {

	@Override
	protected VZyProvince createItemModel() {
		return new VZyProvince();
	}

}
