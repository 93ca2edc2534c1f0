/*
 * Typed list of VZyCatalog models whose item factory returns a new, empty VZyCatalog.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyCatalogList extends AVListModel<VZyCatalog> {

	@Override
	protected VZyCatalog createItemModel() {
		return new VZyCatalog();
	}

}
