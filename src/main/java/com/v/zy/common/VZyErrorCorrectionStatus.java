package com.v.zy.common;

/**
 * <p>Description: 处理状态状态表</p>
 */
public class VZyErrorCorrectionStatus {
}
