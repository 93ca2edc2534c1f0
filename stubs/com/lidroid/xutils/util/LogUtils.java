// Stand-in for xUtils' LogUtils (xUtils is not served by Maven Central): writes to android.util.Log
// when the matching allowX flag is on; the tag names the calling class, method and line.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	public static boolean allowD = true;
	public static boolean allowE = true;
	public static boolean allowI = true;
	public static boolean allowV = true;
	public static boolean allowW = true;
	public static boolean allowWtf = true;

	private LogUtils() {
	}

	public static void d(String content) {
		if (allowD) {
			Log.d(callerTag(), String.valueOf(content));
		}
	}

	public static void e(String content) {
		if (allowE) {
			Log.e(callerTag(), String.valueOf(content));
		}
	}

	private static String callerTag() {
		StackTraceElement[] stack = new Throwable().getStackTrace();
		if (stack.length < 3) {
			return "LogUtils";
		}
		StackTraceElement caller = stack[2];
		String className = caller.getClassName();
		className = className.substring(className.lastIndexOf('.') + 1);
		return className + "." + caller.getMethodName() + "(L:" + caller.getLineNumber() + ")";
	}
}
