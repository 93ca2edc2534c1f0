package com.v.zy.common;

/**
 * <p>Description: 用户身份状态</p>
 */
public class VZyUserStatus {
	
}
