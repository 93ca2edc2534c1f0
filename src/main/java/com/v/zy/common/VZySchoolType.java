package com.v.zy.common;

/**
 * <p>Description: 学习类型</p>
 */
public class VZySchoolType {
}
