package com.v.zy.common;

/**
 * <p>Description: [升级标识]</p>
 */
public class VZyUpdateTag {
}
