package com.v.zy.common;

/**
 * <p>
 * Description: 答案状态类型
 * </p>
 *
 */
public class VZyArticleActionType {
}
