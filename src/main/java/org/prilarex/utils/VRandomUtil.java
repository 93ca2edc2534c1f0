/*
 * Builds a string of count random decimal digits, each drawn on its own, so leading zeros can
 * occur; a count of zero or less gives an empty string.
 */
package org.prilarex.utils;

import java.util.Random;

public class VRandomUtil {
    public static String randomNumberText(int count){
        StringBuilder builder = new StringBuilder();
        Random random = new Random();
        for(int i = 0; i < count; i ++){
            builder.append(random.nextInt(10));
        }

        return builder.toString();
    }
}
