package com.v.zy.common;

/**
 * 即时消息标识
 *
 */
public class VZyMessageTag {
}
