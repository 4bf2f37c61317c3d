/*
 * Adds nothing to Fresco's DefaultCacheKeyFactory; it is the default factory for init.
 */
package com.melvabex.joke.base.baselibrary.image.fresco;

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;

public class CustomCacheKeyFactory extends DefaultCacheKeyFactory {
}
