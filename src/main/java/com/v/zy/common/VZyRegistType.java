package com.v.zy.common;

/**
 * <p>Description: 注册类型</p>
 */
public class VZyRegistType {
}
