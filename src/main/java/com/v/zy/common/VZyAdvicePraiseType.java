package com.v.zy.common;

/**
 * <p>
 * Description: 点赞类型
 * </p>
 *
 */
public class VZyAdvicePraiseType {
}
