package com.v.zy.common;

/**
 * <p>Description: 赠送状态</p>
 */
public class VZyGiftApplyStatus {

}
