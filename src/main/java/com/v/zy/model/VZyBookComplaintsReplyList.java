/*
 * Supplies AVListModel with a new, empty VZyBookComplaintsReply through createItemModel for each
 * list item.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyBookComplaintsReplyList extends AVListModel<VZyBookComplaintsReply> {
	
	
	protected VZyBookComplaintsReply createItemModel() {
		return new VZyBookComplaintsReply();
	}

}
