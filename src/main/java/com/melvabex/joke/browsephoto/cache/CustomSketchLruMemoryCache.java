/*
 * In-memory Sketch bitmap cache that converts the key with ConvertKeyUtils.convertKey in put, get
 * and remove before handing it to LruMemoryCache. A bitmap stored under one URL is returned for
 * any other URL that converts to the same value.
 */
package com.melvabex.joke.browsephoto.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;

import me.panpf.sketch.cache.LruMemoryCache;
import me.panpf.sketch.drawable.SketchRefBitmap;

public class CustomSketchLruMemoryCache extends LruMemoryCache {

    private String TAG = CustomSketchLruMemoryCache.class.getSimpleName();

    public CustomSketchLruMemoryCache(@NonNull Context context, int maxSize) {
        super(context, maxSize);
        LogUtils.iTag(TAG, "CustomSketchLruMemoryCache");
    }


    @Override
    public synchronized void put(@NonNull String key, @NonNull SketchRefBitmap refBitmap) {
        String originUrl = ConvertKeyUtils.convertKey(key);
        LogUtils.iTag(TAG, "originUrl::"+originUrl);
        super.put(originUrl, refBitmap);
    }

    @Override
    public synchronized SketchRefBitmap get(@NonNull String key) {
        String originUrl = ConvertKeyUtils.convertKey(key);
        SketchRefBitmap sketchRefBitmap = super.get(originUrl);
        if (null != sketchRefBitmap) {
            LogUtils.iTag(TAG, "SketchRefBitmap get");
        }
        return sketchRefBitmap;
    }

    @Override
    public synchronized SketchRefBitmap remove(@NonNull String key) {

        // remove converts as well because put stored the bitmap under the converted key, and the
        // raw key would miss whenever it differs from that.
        return super.remove(ConvertKeyUtils.convertKey(key));
    }
}
