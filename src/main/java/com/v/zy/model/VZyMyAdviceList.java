/*
 * Lists VZyMyAdvice items; createItemModel returns a new, empty item on each call.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyMyAdviceList
	extends AVListModel<VZyMyAdvice>
{
	@Override
	protected VZyMyAdvice createItemModel()
	{
		return new VZyMyAdvice();
	}
}
