package com.v.zy.common;

/**
 * 报错处理结果列表页面是否需要重新申请
 *
 */
public class VZyApplyBookFailIsApply {
}
