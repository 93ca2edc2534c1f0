/*
 * List model whose item factory returns a fresh VZyMessage on each call.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyMessageList extends AVListModel<VZyMessage> {

	@Override
	protected VZyMessage createItemModel() {
		return new VZyMessage();
	}

}
