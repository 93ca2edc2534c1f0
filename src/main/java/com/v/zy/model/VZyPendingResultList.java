/*
 * List model whose item factory returns a fresh VZyPendingResult on every call.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyPendingResultList extends AVListModel<VZyPendingResult> {

	@Override
	protected VZyPendingResult createItemModel() {
		return new VZyPendingResult();
	}

}
