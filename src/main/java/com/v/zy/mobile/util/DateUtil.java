/*
 * Converts the gap between two "yyyy-MM-dd HH:mm:ss" timestamps into whole days, returning 0 when
 * either string fails to parse.
 */
package com.v.zy.mobile.util;

import com.lidroid.xutils.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtil {
    /**
     * 计算两个日期间的天数.
     * 
     * @param end
     * @param start
     * @return
     */
    public static long daysBetween(String end, String start) {
        long days = 0;

        try {
            // A new formatter is created on each call because SimpleDateFormat is not thread-safe.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // End minus start, in milliseconds.
            Long secondTime = simpleDateFormat.parse(end).getTime() - simpleDateFormat.parse(start).getTime();
            // 一天24hour，一hour60 分钟，一分钟会有60秒，1秒=1000毫秒
            days = secondTime / 1000 / 60 / 60 / 24;
            LogUtils.e(end + "------" + start + "----------------" + secondTime + "------------" + days);
        } catch (ParseException e) {

        }
        return days;
    }
}
