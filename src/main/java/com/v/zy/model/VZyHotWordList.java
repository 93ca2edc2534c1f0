/*
 * List model whose item factory returns a fresh VZyHotWord on each call.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyHotWordList extends AVListModel<VZyHotWord> {

	@Override
	protected VZyHotWord createItemModel() {
		return new VZyHotWord();
	}

}
