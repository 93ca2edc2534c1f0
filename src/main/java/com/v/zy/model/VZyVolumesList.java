/*
 * List model of VZyVolumes; createItemModel gives the list a new, empty item.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyVolumesList extends AVListModel<VZyVolumes> {

	@Override
	protected VZyVolumes createItemModel() {
		return new VZyVolumes();
	}

}
