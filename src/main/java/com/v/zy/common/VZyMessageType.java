package com.v.zy.common;

/**
 * 即时消息类型
 *
 */
public class VZyMessageType {
}
