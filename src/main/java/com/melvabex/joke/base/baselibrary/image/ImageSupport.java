/*
 * Contract for an image backend: initialised once, then receives loads and cache operations.
 */
package com.melvabex.joke.base.baselibrary.image;

public interface ImageSupport {

    void loadImage(ImageLoadBuilder imageLoadBuilder);

    void init(ImageConfigBuilder imageConfigBuilder);

    void clearMemoryCache();

    void clearDiskCache();

    boolean cacheInMemory(String uri);

    boolean cacheInDisk(String uri);
}
