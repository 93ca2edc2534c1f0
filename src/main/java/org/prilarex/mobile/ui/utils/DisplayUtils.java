/*
 * Gives the screen's width and height in raw pixels, as read from the context's display metrics.
 */
package org.prilarex.mobile.ui.utils;

import android.content.Context;

public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
