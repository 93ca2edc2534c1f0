/*
 * List model whose item factory returns a new, empty VZyGrade on each call.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyGradeList extends AVListModel<VZyGrade> {

	@Override
	protected VZyGrade createItemModel() {
		return new VZyGrade();
	}

}
