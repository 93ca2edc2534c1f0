/*
 * Small helpers: a weekend test on the device's current calendar and a short label for large
 * counts.
 */
package com.v.zy.mobile.util;

import android.content.Context;

import java.util.Calendar;

public class AppUtil {

	/**
	 * 今天是否为周末
	 */
	public static boolean checkDayType(Context context) {
		// Uses the device's default time zone.
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
	}

	/**
	 * 格式化数量，超过一万显示为“x.x万”
	 */
	public static String formatCount(int count) {
		if (count < 10000) {
			return String.valueOf(count);
		}
		// e.g. 12345 becomes 1.2万, while 9999 stays 9999.
		return String.format("%.1f万", count / 10000f);
	}
}
