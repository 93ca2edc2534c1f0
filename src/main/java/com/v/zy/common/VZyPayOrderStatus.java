package com.v.zy.common;

/**
 * <p>Description: 订单的状态 </p>
 */
public class VZyPayOrderStatus {

}
