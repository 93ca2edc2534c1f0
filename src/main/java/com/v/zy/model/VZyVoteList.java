/*
 * List model whose createItemModel supplies a fresh VZyVote for each item the base list fills.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyVoteList extends AVListModel<VZyVote> {
	
	@Override
	protected VZyVote createItemModel() {
		return new VZyVote();
	}

}
