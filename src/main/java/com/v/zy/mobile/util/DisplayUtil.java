/*
 * Converts dp to pixels with the screen density, rounding to nearest: 10 dp at density 1.5 gives
 * 15.
 */
package com.v.zy.mobile.util;

import android.content.Context;

public class DisplayUtil {

	public static int dpToPx(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
