/*
 * Reads the current wall-clock time as epoch milliseconds, as decimal text, or formatted with a
 * SimpleDateFormat pattern that is built fresh on each call, using the default locale and time
 * zone.
 */
package org.prilarex.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VTimeUtil {
    public static long getTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getTimeMillisText() {
        return String.valueOf(getTimeMillis());
    }

    public static String getTimeText(String pattern) {
        return getTimeText(getTimeMillis(), pattern);
    }

    public static String getTimeText(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
