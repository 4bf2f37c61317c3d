/*
 * Returns a new FrescoImageSupport on each call; MyImageLoaderHelper.init installs it.
 */
package com.melvabex.joke.base.baselibrary.image;

import com.melvabex.joke.base.baselibrary.image.fresco.FrescoImageSupport;

public class SupportFactory {


    public static ImageSupport buildImageSupport() {
        return new FrescoImageSupport();
    }
}
