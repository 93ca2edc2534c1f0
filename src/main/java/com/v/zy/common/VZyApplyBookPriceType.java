package com.v.zy.common;

/**
 * <p>Description:报价状态类型 </p>
 */
public class VZyApplyBookPriceType {

}
