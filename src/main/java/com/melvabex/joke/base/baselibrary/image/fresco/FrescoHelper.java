/*
 * Starts Fresco at most once, with downsampling, buffer memory and an optional cache key factory.
 * It also wraps the image pipeline's calls that clear its memory and disk caches or ask whether a
 * URI is cached. Every method except init needs Fresco to be initialized already.
 */
package com.melvabex.joke.base.baselibrary.image.fresco;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * Fresco 的初始化与缓存操作
 */
public class FrescoHelper {

    /**
     * Starts Fresco with the app's cache keys; a builder, when given, carries further settings.
     */
    public void init(Context context, ImagePipelineConfig.Builder builder, CustomCacheKeyFactory cacheKeyFactory) {
        // Once Fresco is running, later calls change nothing, even with a different builder or key
        // factory.
        if (Fresco.hasBeenInitialized()) {
            return;
        }
        // The settings below are applied on top of a caller's builder and override its own values
        // for them.
        ImagePipelineConfig.Builder configBuilder = builder != null ? builder : ImagePipelineConfig.newBuilder(context);
        if (cacheKeyFactory != null) {
            configBuilder.setCacheKeyFactory(cacheKeyFactory);
        }
        configBuilder.setDownsampleEnabled(true);
        // Encoded images are held in Java buffers, which need no native memory library.
        configBuilder.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY);
        Fresco.initialize(context, configBuilder.build());
    }

    public void clearMemoryCaches() {
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    public void clearDiskCaches() {
        Fresco.getImagePipeline().clearDiskCaches();
    }

    public boolean cacheInMemory(String uri) {
        return Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(uri));
    }

    public boolean cacheInDisk(String uri) {
        // Checks the disk cache on the calling thread.
        return Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse(uri));
    }
}
