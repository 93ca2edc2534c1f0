package com.v.zy.common;

/**
 * <p>
 * Description:建议审核类型
 *
 */
public class VZyAdviceStatus {

}
