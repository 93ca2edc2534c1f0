/*
 * Lists of BCItemcat, where createItemModel returns a new BCItemcat with no field set.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class BCItemcatList extends AVListModel<BCItemcat> {

	@Override
	protected BCItemcat createItemModel() {
		return new BCItemcat();
	}
}
