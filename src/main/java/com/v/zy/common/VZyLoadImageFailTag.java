package com.v.zy.common;

/**
 * 
 * <p>Description:图片加载失败标志 </p>
 */
public class VZyLoadImageFailTag {
}
