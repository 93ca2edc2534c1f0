package com.v.zy.common;

/**
 * <p>Description: 登录标识</p>
 */
public class VZyLoginType {

}
