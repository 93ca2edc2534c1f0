/*
 * Typed list model whose createItemModel returns a new VZyApplyBook on each call.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyApplyBookList extends AVListModel<VZyApplyBook>
{

	@Override
	protected VZyApplyBook createItemModel()
	{
		return new VZyApplyBook();
	}

}
