/*
 * List model whose item factory returns a fresh VZyNewSchool on each call.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyNewSchoolList
	extends AVListModel<VZyNewSchool>
{
	@Override
	protected VZyNewSchool createItemModel()
	{
		return new VZyNewSchool();
	}
}
