/*
 * Builds image cache keys from the URL that QiniuTimestampUrlUtils.getOriginUrl returns instead of
 * the requested URL, and logs both, so URLs with the same getOriginUrl result share one cache key.
 */
package com.melvabex.joke.streamapp;

import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;
import com.melvabex.joke.base.baselibrary.image.fresco.CustomCacheKeyFactory;
import com.melvabex.joke.baselibrary.utils.qiniuStamp.QiniuTimestampUrlUtils;

public class MyCacheKeyFactory extends CustomCacheKeyFactory {
    private String TAG =  MyCacheKeyFactory.class.getSimpleName();

    @Override
    protected Uri getCacheKeySourceUri(Uri sourceUri) {
        LogUtils.iTag(TAG,"加密的URL::" +sourceUri);
        Uri originUrl = Uri.parse(QiniuTimestampUrlUtils.getInstance().getOriginUrl(sourceUri.toString()));
        LogUtils.iTag(TAG,"原来的URL::" +originUrl);

        return originUrl;


    }
}
