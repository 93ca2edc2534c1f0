package com.v.zy.common;

/**
 * <p>Title:套餐状态表 </p>
 */
public class VZyTimeSetMealStatus {
	
}
