package com.v.zy.model;

/**
 * 城市
 */
public class VZyCity extends VZyNamedType {
}
