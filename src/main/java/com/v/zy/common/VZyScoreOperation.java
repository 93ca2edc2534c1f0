package com.v.zy.common;

/**
 * 用户积分操作
 *
 */
public class VZyScoreOperation {
}
