/*
 * Supplies AVListModel with a new, empty VZyBookComplaintsPraise through createItemModel for each
 * list item.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyBookComplaintsPraiseList extends AVListModel<VZyBookComplaintsPraise> {
	
	
	protected VZyBookComplaintsPraise createItemModel() {
		return new VZyBookComplaintsPraise();
	}

}
