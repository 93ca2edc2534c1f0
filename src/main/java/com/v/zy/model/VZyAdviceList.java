/*
 * Typed list model whose createItemModel returns a new VZyAdvice on each call.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyAdviceList extends AVListModel<VZyAdvice>
{

	@Override
	protected VZyAdvice createItemModel()
	{
		return new VZyAdvice();
	}

}
