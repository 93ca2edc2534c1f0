/*
 * Tests whether a string is 13 characters long, begins with 9787 and has a fifth character from a
 * fixed set.
 */
package com.mibetra.mobile;

/**
 * 判断是否为以9787开头、第5位为指定数字的13位ISBN。
 */
public class IsbnChecker {

    /**
     * Only length, prefix and the character at index 4 are checked: 9787300000000 passes on '3'
     * and 9787400000000 fails on '4'; a null id throws.
     */
    public static boolean isIsbn(String id) {
        if (id.length() == 13 && id.startsWith("9787")) {
            char  typeCode = id.charAt(4);
            if (typeCode == '0' || typeCode == '1' || typeCode == '2' || typeCode == '3'|| typeCode == '5' || typeCode == '8' || typeCode == '9' ) {
                    return true;
            }
        }

        return false;
    }

}
