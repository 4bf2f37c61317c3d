/*
 * Turns media URLs into signed links that expire, and caches one signed link per base URL. Call
 * init first: until enableConvert is true every URL is returned unchanged. When it is on,
 * getTimestampUrl strips any query from the URL to get the cache key. It reuses a cached link that
 * has not yet expired. Otherwise it signs the URL again with generateTimestampBean and stores the
 * new record. The typed getters only pass a type code through, and the process shares one
 * instance.
 */
package com.melvabex.joke.baselibrary.utils.qiniuStamp;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.net.URL;
import java.util.LinkedHashMap;

/**
 * 生成拼接七牛链接工具类
 */
public class QiniuTimestampUrlUtils {
    private static final String PARAM_HTTP = "?";
    private static final String HTTP_STR = "http";
    /**
     * Added to the current time for each new link; if init never sets it, it stays 0, so each link
     * expires as soon as it is made and is re-signed on the next call.
     */
    private long deadlineMillTime; // 时间戳链接的有效时长
    private boolean enableConvert;
    /**
     * 时间戳缓存池
     */
    private LinkedHashMap<String, QiniuTimestampBean> cachedTimestampUrls = new LinkedHashMap<>();

    private static QiniuTimestampUrlUtils mInstance = new QiniuTimestampUrlUtils();

    private QiniuTimestampUrlUtils() {
    }

    public static QiniuTimestampUrlUtils getInstance() {
        if (mInstance == null) {
            mInstance = new QiniuTimestampUrlUtils();
        }
        return mInstance;
    }


    /**
     * Must run before the getters are useful; with enableConvert false they return their input as
     * is.
     */
    public void init(boolean enableConvert, long deadlineMillTime) {
        this.enableConvert = enableConvert;
        this.deadlineMillTime = deadlineMillTime;
    }

    /**
     * 获取处理好的视频时间戳链接，如果服务中开启的组件就进行时间戳链接生成，否则将原始链接返回
     *
     * @param originUrl
     * @return
     */
    public String getVideoTimestampUrl(String originUrl) {
        return getTimestampUrl(originUrl, QiniuTimestampBean.TIMESTAMP_TYPE_VIDEO);
    }

    /**
     * 获取处理好的图片时间戳链接，如果服务中开启的组件就进行时间戳链接生成，否则将原始链接返回
     *
     * @param originUrl
     * @return
     */
    public String getPhotoTimestampUrl(String originUrl) {
        return getTimestampUrl(originUrl, QiniuTimestampBean.TIMESTAMP_TYPE_PHOTO);
    }

    /**
     * 获取处理好的APK时间戳链接，如果服务中开启的组件就进行时间戳链接生成，否则将原始链接返回
     *
     * @param originUrl
     * @return
     */
    public String getApkTimestampUrl(String originUrl) {
        return getTimestampUrl(originUrl, QiniuTimestampBean.TIMESTAMP_TYPE_APK);
    }

    /**
     * A null or empty URL, or conversion being off, returns the input untouched. A cached record
     * is looked up by base URL alone, so a record made under one type code is reused for another.
     */
    public String getTimestampUrl(String originUrl, int timestampType) {
        if (ObjectUtils.isEmpty(originUrl) || !enableConvert) {
            return originUrl;
        }
        // Strips an earlier ?sign=…&t=… so that re-signing an already signed URL does not stack
        // parameters.
        String baseUrl = getOriginUrl(originUrl);
        QiniuTimestampBean qiniuTimestampBean = cachedTimestampUrls.get(baseUrl);
        if (qiniuTimestampBean == null) {
            qiniuTimestampBean = generateTimestampBean(baseUrl, timestampType);
        } else {
            boolean hasCached = false;
            if (timestampType == QiniuTimestampBean.TIMESTAMP_TYPE_VIDEO) {
                hasCached = hasVideoCache(baseUrl);
            } else if (timestampType == QiniuTimestampBean.TIMESTAMP_TYPE_PHOTO) {
                hasCached = hasPhotoCache(baseUrl);
            } else if (timestampType == QiniuTimestampBean.TIMESTAMP_TYPE_APK) {
                hasCached = hasApkCache(baseUrl);
            }
            if (hasCached) {
                return qiniuTimestampBean.getTimestampUrl(); // 该图片或视频已经有缓存, 那么就加个时间戳链接, 直接返回
            }
            // Strictly greater, so a link whose deadline equals the current millisecond counts as
            // expired.
            if (qiniuTimestampBean.getDeadline() > System.currentTimeMillis()) {
                return qiniuTimestampBean.getTimestampUrl(); // 该链接图片或视频还未有缓存，并且时间戳未过期， 那么就加个时间戳链接, 直接返回
            }
            qiniuTimestampBean = generateTimestampBean(baseUrl, timestampType); // 如果该链接图片或视频还未有缓存, 但是时间戳失效了，那么就重新生成一个新的时间戳链接
            // Removing before the put below moves the refreshed entry to the end of the
            // LinkedHashMap's insertion order.
            cachedTimestampUrls.remove(baseUrl);
        }
        // Signing fails on a URL that java.net.URL cannot parse. The stripped base URL is returned
        // then, not the original, so any query it had is lost.
        if (qiniuTimestampBean == null) { // 生成时间戳链接出现空的情况,直接返回原始链接
            return baseUrl;
        }
        // 存入缓存池中
        cachedTimestampUrls.put(baseUrl, qiniuTimestampBean);
        return qiniuTimestampBean.getTimestampUrl();
    }


    public QiniuTimestampBean generateTimestampBean(String originUrl, int timestampType) {
        try {
            URL urlObj = new URL(originUrl);
            String path = urlObj.getPath();
            // Example: with deadlineMillTime 1,200,000 and the current time 4,000,000 ms, the
            // deadline is 5,200,000 ms, which is 5200 s, so expireHex is "1450".
            long deadLine = System.currentTimeMillis() + getDeadlineMillTime();
            String expireHex = Long.toHexString(deadLine / 1000);
//        key + path + expireHex为待加密字符串
            String toSignStr = getEncryptKey() + path + expireHex;
//        再对所得的字符串进行md5
            String signedStr = EncryptUtils.encryptMD5ToString(toSignStr).toLowerCase(); // 避免因大小写造成md5加密不一致
//        请求链接需要加上sign和expireHex，QiniuTimestampBean中同时保存原始链接与时间戳链接
            String format = "%s?sign=%s&t=%s";
            // Produces base?sign=<32 lowercase hex>&t=<expireHex>; the base has no query, so the
            // single '?' is correct.
            String signedUrl = String.format(format, originUrl, signedStr, expireHex);
            QiniuTimestampBean qiniuTimestampBean = new QiniuTimestampBean(deadLine, originUrl, signedUrl, timestampType);
            return qiniuTimestampBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取不含时间戳的原始链接
     *
     * @param timestampUrl
     * @return
     */
    public String getOriginUrl(String timestampUrl) {
        if (ObjectUtils.isEmpty(timestampUrl)) {
            return timestampUrl;
        }
        // Only strings starting with "http" are cut, at the first '?'. For example, a URL whose
        // first '?' is at index 20 keeps only its first 20 characters; a URL without '?' comes
        // back whole.
        if (timestampUrl.contains(PARAM_HTTP) && timestampUrl.startsWith(HTTP_STR)) {
            int signIndex = timestampUrl.indexOf(PARAM_HTTP);
            return timestampUrl.substring(0, signIndex);
        }
        return timestampUrl;
    }


    public boolean hasVideoCache(String originUrl) {
        return false;
    }


    public boolean hasPhotoCache(String originUrl) {
        return false;
    }


    public boolean hasApkCache(String originUrl) {
        return false;
    }


    public long getDeadlineMillTime() {
        return deadlineMillTime;
    }

    public void setDeadlineMillTime(long deadlineMillTime) {
        this.deadlineMillTime = deadlineMillTime;
    }

    public void setEnableConvert(boolean enableConvert) {
        this.enableConvert = enableConvert;
    }

    private String getEncryptKey() {
        return QiniuTimestampBean.QINIU_KEY;
    }
}
