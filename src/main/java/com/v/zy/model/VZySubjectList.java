/*
 * List model that makes each element a new VZySubject.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZySubjectList extends AVListModel<VZySubject> {

	@Override
	protected VZySubject createItemModel() {
		return new VZySubject();
	}

}
