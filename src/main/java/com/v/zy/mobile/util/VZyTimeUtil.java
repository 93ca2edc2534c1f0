/*
 * Formats a timestamp as a yyyy-MM-dd date and converts dp to pixels.
 */
package com.v.zy.mobile.util;

import android.content.res.Resources;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VZyTimeUtil {

	/**
	 * 日期，格式yyyy-MM-dd
	 */
	public static String formatDate(long timeMillis) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeMillis));
	}

	public static int dipToPx(int dip) {
		// System resources give the default display's density, so no Context is needed.
		return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}
}
