/*
 * Turns an image URL used as a Sketch cache key into whatever QiniuTimestampUrlUtils.getOriginUrl
 * returns for it. It logs both values, and the custom caches key their entries by that result.
 */
package com.melvabex.joke.browsephoto.cache;

import com.blankj.utilcode.util.LogUtils;
import com.melvabex.joke.baselibrary.utils.qiniuStamp.QiniuTimestampUrlUtils;

public class ConvertKeyUtils {

    private static String TAG = ConvertKeyUtils.class.getSimpleName();

    public static String convertKey(String url) {
        LogUtils.iTag(TAG, "加密的url:::"+url);
        String originUrl = QiniuTimestampUrlUtils.getInstance()
                .getOriginUrl(url);

        LogUtils.iTag(TAG, "正常url:::"+originUrl);
        return originUrl;
    }
}
