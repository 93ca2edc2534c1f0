/*
 * Typed list whose items are created as new VZyShareWork instances.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyShareWorkList extends AVListModel<VZyShareWork> {

	@Override
	protected VZyShareWork createItemModel() {
		return new VZyShareWork();
	}

}
