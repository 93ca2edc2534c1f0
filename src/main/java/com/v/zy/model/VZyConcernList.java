/*
 * List model whose item factory returns a fresh VZyConcern on each call.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyConcernList extends AVListModel<VZyConcern> {

	@Override
	protected VZyConcern createItemModel() {
		return new VZyConcern();
	}

}
