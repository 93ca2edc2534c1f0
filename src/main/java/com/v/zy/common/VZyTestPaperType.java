package com.v.zy.common;

/**
 * <p>Description: 试题类型</p>
 */
public class VZyTestPaperType {

}
