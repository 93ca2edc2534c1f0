package com.v.zy.common;

/**
 * <p>Description: 书评点赞类型</p>
 */
public class VZyBookComplaintsPraiseType {

}
