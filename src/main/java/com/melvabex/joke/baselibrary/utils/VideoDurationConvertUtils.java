package com.melvabex.joke.baselibrary.utils;

/**
 * 视频时长的显示
 */
public class VideoDurationConvertUtils {

    /**
     * Seconds as "mm:ss", or "hh:mm:ss" from one hour on; with keepMinute, below one minute still
     * "00:ss".
     */
    public static String secToTime(long seconds, boolean keepMinute) {
        if (seconds <= 0) {
            return keepMinute ? "00:00" : "00";
        }
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
        }
        if (minute > 0 || keepMinute) {
            return unitFormat(minute) + ":" + unitFormat(second);
        }
        return unitFormat(second);
    }

    private static String unitFormat(long i) {
        return i < 10 ? "0" + i : String.valueOf(i);
    }
}
