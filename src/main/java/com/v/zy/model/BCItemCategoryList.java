/*
 * List model holding BCItemCategory entries, creating each new entry as an empty BCItemCategory.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class BCItemCategoryList extends AVListModel<BCItemCategory>
{
	/**
	 * 创建用于保存的条目实例。
	 * @return 返回创建的条目实例。
	 */
	@Override
	protected BCItemCategory createItemModel()
	{
		return new BCItemCategory();
	}
}
