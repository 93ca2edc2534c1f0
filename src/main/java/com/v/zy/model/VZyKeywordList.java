/*
 * List model whose item factory returns a fresh VZyKeyword on each call.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyKeywordList extends AVListModel<VZyKeyword> {

	@Override
	protected VZyKeyword createItemModel() {
		return new VZyKeyword();
	}

}
