/*
 * Process-wide singleton in front of the image backend. init builds the ImageSupport from
 * SupportFactory and configures it once, and each other instance method forwards to it. Calling
 * loadImage or a cache method before init throws NullPointerException, because mImageSupport is
 * still null.
 */
package com.melvabex.joke.base.baselibrary.image;

import android.content.Context;

import com.melvabex.joke.base.baselibrary.image.fresco.CustomCacheKeyFactory;

public class MyImageLoaderHelper {

    private static MyImageLoaderHelper mInstance = new MyImageLoaderHelper();

    private static void test() {

    }

    private ImageSupport mImageSupport;

    /**
     * Set only at the end of init; later init calls return at once, even with different arguments.
     */
    private boolean mHasInited ;

    private MyImageLoaderHelper() {
    }

    public static MyImageLoaderHelper getInstance() {
        if (mInstance == null) {
            mInstance = new MyImageLoaderHelper();
        }
        return mInstance;
    }

    public void loadImage(ImageLoadBuilder imageLoadBuilder) {

        mImageSupport.loadImage(imageLoadBuilder);

    }

    /**
     * Entry point for a load: returns a new builder, whose execute routes back to loadImage.
     */
    public static ImageLoadBuilder with(Context mContext) {
        return ImageLoadBuilder.create(mContext);
    }


    public void init(final Context context, PreProcessListener preProcessListener,CustomCacheKeyFactory customCacheKeyFactory) {
        if (mHasInited){
            return;
        }

        mImageSupport = SupportFactory.buildImageSupport();
        // Null arguments are replaced by the identity pre-processor and a plain
        // CustomCacheKeyFactory, so the backend always receives both.
        ImageConfigBuilder imageConfigBuilder = new ImageConfigBuilder()
                .setCustomCacheKeyFactory(customCacheKeyFactory != null ? customCacheKeyFactory : new CustomCacheKeyFactory())
                .setPreProcessListener(preProcessListener != null ? preProcessListener : new DefaultPreProcessBuilder())
                .setContext(context);
        mImageSupport.init(imageConfigBuilder);

        mHasInited = true;
    }



    public void clearMemoryCache() {
        mImageSupport.clearMemoryCache();
    }

    public void clearDiskCache() {
        mImageSupport.clearDiskCache();
    }

    public boolean cacheInMemory(String uri){
        return mImageSupport.cacheInMemory(uri);
    }

    public boolean cacheInDisk(String uri) {
        return mImageSupport.cacheInDisk(uri);
    }
}
