/*
 * Sketch disk cache that runs each key through ConvertKeyUtils.convertKey before exist, get, edit
 * and getEditLock reach LruDiskCache. Keys that convert to the same value therefore share one file
 * entry and one edit lock.
 */
package com.melvabex.joke.browsephoto.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;

import java.util.concurrent.locks.ReentrantLock;

import me.panpf.sketch.Configuration;
import me.panpf.sketch.cache.DiskCache;
import me.panpf.sketch.cache.LruDiskCache;

public class CustomSketchLruDisCache extends LruDiskCache {

    private String TAG = CustomSketchLruDisCache.class.getSimpleName();

    public CustomSketchLruDisCache(@NonNull Context context, @NonNull Configuration configuration, int appVersionCode, int maxSize) {
        super(context, configuration, appVersionCode, maxSize);
    }

    @Override
    public boolean exist(@NonNull String key) {
        boolean exist = super.exist(ConvertKeyUtils.convertKey(key));
        if (exist) {
            // convertKey is called again only for this log line, so each hit converts the key
            // twice.
            LogUtils.iTag(TAG, ConvertKeyUtils.convertKey(key)+"，，存在");
        }
        return exist;
    }

    @Override
    public synchronized DiskCache.Entry get(@NonNull String key) {
        return super.get(ConvertKeyUtils.convertKey(key));
    }

    @Override
    public synchronized DiskCache.Editor edit(@NonNull String key) {
        return super.edit(ConvertKeyUtils.convertKey(key));
    }

    @NonNull
    @Override
    public synchronized ReentrantLock getEditLock(@NonNull String key) {
        // Converting here as edit does keeps the lock and the entry it guards under the same key.
        return super.getEditLock(ConvertKeyUtils.convertKey(key));
    }
}
