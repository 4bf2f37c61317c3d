/*
 * Immutable record that pairs an original URL with its signed, time-limited form. It also holds
 * the absolute expiry time in milliseconds and one of the three type codes. QiniuTimestampUrlUtils
 * builds these records and caches them by original URL.
 */
package com.melvabex.joke.baselibrary.utils.qiniuStamp;

public class QiniuTimestampBean {
    public static final int TIMESTAMP_TYPE_VIDEO = 1001; // 视频类型
    public static final int TIMESTAMP_TYPE_PHOTO = 1002; // 图片类型
    public static final int TIMESTAMP_TYPE_APK = 1003; // APK类型


    /**
     * 拼接出的时间戳链接的有效时长
     */
    public static final long DEADLINE_DURATION = 20 * 60 * 1000; // 默认设置为20分钟

    /**
     * 此时间戳链接的有效截止时间
     */
    private Long deadline;

    /**
     * 原始链接
     */
    private String originUrl;

    /**
     * 时间戳链接
     */
    private String timestampUrl;

    /**
     * 时间戳链接类型
     */
    private int timestampType;

    /**
     * deadline is epoch milliseconds; the URL utility compares it with System.currentTimeMillis()
     * to decide whether a cached link can be reused.
     */
    public QiniuTimestampBean(Long deadline, String originUrl, String timestampUrl, int type) {
        this.deadline = deadline;
        this.originUrl = originUrl;
        this.timestampUrl = timestampUrl;
        this.timestampType = type;
    }
    /**
     * Key prepended to the URL path and hex expiry before MD5 signing in QiniuTimestampUrlUtils.
     */
    public static final String QINIU_KEY = "YOUR_QINIU_KEY";

    public Long getDeadline() {
        return deadline;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public String getTimestampUrl() {
        return timestampUrl;
    }

    public int getTimestampType() {
        return timestampType;
    }

}
