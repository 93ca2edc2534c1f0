/*
 * Declares an empty public class with no fields or methods.
 */
package com.v.zy.mobile.util;

public class VZyUnitConvertUtil {
}
