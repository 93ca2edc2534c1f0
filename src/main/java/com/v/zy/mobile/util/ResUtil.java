/*
 * Reports the screen size in pixels and shrinks the height when a device reports a smart bar.
 */
package com.v.zy.mobile.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.lidroid.xutils.util.LogUtils;

import java.lang.reflect.Method;

public class ResUtil {
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // For example, on a display of 1080 by 1920 where hasSmartBar is true, this returns 1080
        // by 1800.
        if (hasSmartBar()) {  //包含了虚拟按键的导航栏的高度
            screenHeight -= 120;;
        }
        LogUtils.d("获取屏幕大小" + screenWidth + "," + screenHeight);
        return new int[]{screenWidth, screenHeight};
    }

    /**
     * This looks up a static no-argument hasSmartBar method on Build by reflection. Any failure
     * falls back to matching Build.DEVICE. Only the "mx2" name gives true; every other case stays
     * false.
     */
    public static boolean hasSmartBar() {
        boolean back = false;
        try {
            Class<?> c = Class.forName("android.os.Build");
            Method method = c.getMethod("hasSmartBar");
            back = (Boolean) method.invoke(null);
        } catch (Exception e) {
            if (Build.DEVICE.equals("mx2")) {
                back = true;
            } else if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")) {
                back = false;
            }
        }
        return back;
    }
}
