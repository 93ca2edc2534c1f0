/*
 * Typed list of VZyBook models whose item factory returns a new, empty VZyBook.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyBookList extends AVListModel<VZyBook> {

	@Override
	protected VZyBook createItemModel() {
		return new VZyBook();
	}

}
