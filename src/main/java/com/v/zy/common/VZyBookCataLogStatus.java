package com.v.zy.common;

/**
 * 
 * <p>Description:书本状态 </p>
 */
public class VZyBookCataLogStatus {
}
