/*
 * Supplies AVListModel with a new, empty VZyBookComplaints through createItemModel for each list
 * item.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyBookComplaintsList extends AVListModel<VZyBookComplaints> {
	
	
	protected VZyBookComplaints createItemModel() {
		return new VZyBookComplaints();
	}

}
