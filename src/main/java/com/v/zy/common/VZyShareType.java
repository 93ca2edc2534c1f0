package com.v.zy.common;

/**
 * <p>Description: 分享类型</p>
 */
public class VZyShareType {
}
