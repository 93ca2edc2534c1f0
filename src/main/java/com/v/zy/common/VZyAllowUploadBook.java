package com.v.zy.common;

/**
 * 是否允许主站点上传书本
 *
 */
public class VZyAllowUploadBook {

}
