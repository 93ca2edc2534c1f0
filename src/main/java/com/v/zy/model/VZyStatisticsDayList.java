/*
 * List model that builds each element as a new VZyStatisticsDay.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyStatisticsDayList extends AVListModel<VZyStatisticsDay> {

	@Override
	protected VZyStatisticsDay createItemModel() {
		return new VZyStatisticsDay();
	}

}
