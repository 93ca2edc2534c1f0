/*
 * String helpers. getHashCode returns String.hashCode, which matches VStringBuilder.getHashCode
 * for the same characters.
 */
package org.prilarex.utils.base;

public class VStringUtil {
    public static boolean isNullOrEmpty(String str){
        return str == null || str.equals("");
    }

    public static int getHashCode(String str){
        return str.hashCode();
    }
}
