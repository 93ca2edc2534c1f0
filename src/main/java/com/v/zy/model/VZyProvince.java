package com.v.zy.model;

/**
 * 省份
 */
public class VZyProvince extends VZyNamedType {
}
