package com.v.zy.model;

/**
 * 册别
 */
public class VZyVolumes extends VZyNamedType {
}
