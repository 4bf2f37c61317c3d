/*
 * Mutable holder for backend settings. It is filled through chained setters that each return this,
 * and ImageSupport.init reads it back through the public fields. MyImageLoaderHelper.init sets the
 * context, the cache key factory and the pre-processor, and FrescoImageSupport.init reads those
 * three.
 */
package com.melvabex.joke.base.baselibrary.image;

import android.content.Context;

import com.melvabex.joke.base.baselibrary.image.fresco.CustomCacheKeyFactory;

public class ImageConfigBuilder {


    public CustomCacheKeyFactory cacheKeyFactory;
    public Context mContext;
    public int memoryCacheSizeBytes;
    public int diskCacheSizeBytes;
    public PreProcessListener preProcessListener;

    public ImageConfigBuilder setContext(Context context) {
        mContext = context;
        return this;
    }

    public ImageConfigBuilder setMemoryCacheSizeBytes(int memoryCacheSizeBytes) {
        this.memoryCacheSizeBytes = memoryCacheSizeBytes;
        return this;
    }

    public ImageConfigBuilder setDiskCacheSizeBytes(int diskCacheSizeBytes) {
        this.diskCacheSizeBytes = diskCacheSizeBytes;
        return this;
    }

    public ImageConfigBuilder setCustomCacheKeyFactory(CustomCacheKeyFactory customCacheKeyFactory) {
        cacheKeyFactory = customCacheKeyFactory;
        return this;
    }

    public ImageConfigBuilder setPreProcessListener(PreProcessListener preProcessListener) {
        this.preProcessListener = preProcessListener;
        return this;
    }
}
