package com.v.zy.common;

/**
 * 
 * <p>Description:错误类型表 </p>
 */
public class VZyErrorTable {
	
}
