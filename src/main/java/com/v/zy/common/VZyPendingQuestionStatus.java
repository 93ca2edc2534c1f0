package com.v.zy.common;

/**
 * <p>Description: 待做状态</p>
 */
public class VZyPendingQuestionStatus {

}
