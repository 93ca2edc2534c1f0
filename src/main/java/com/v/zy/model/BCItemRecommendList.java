/*
 * Lets the list model create an empty BCItemRecommend for each item.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class BCItemRecommendList extends AVListModel<BCItemRecommend> {

	@Override
	protected BCItemRecommend createItemModel() {
		return new BCItemRecommend();
	}
	
}
