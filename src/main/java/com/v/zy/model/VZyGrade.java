package com.v.zy.model;

/**
 * 年级
 */
public class VZyGrade extends VZyNamedType {
}
