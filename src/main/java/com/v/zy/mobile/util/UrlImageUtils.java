/*
 * Returns the given image URL unchanged, so null comes back as null.
 */
package com.v.zy.mobile.util;

public class UrlImageUtils {
	public static String toImageUrl(String input){
		String output = input;
		return output;
	}
}
