/*
 * Contract for a cross-module photo-browsing service. BrowsePhotoRouterHelper retrieves it from
 * the component Router by its simple class name, so callers need only this interface and not the
 * implementing module.
 */
package com.melvabex.joke.componentservice.module.browsephoto;

import android.content.Context;
import android.view.View;

import com.melvabex.joke.baselibrary.utils.jumpPic.BrowsePhotoBean;
import com.melvabex.joke.baselibrary.utils.jumpPic.DiootoConfig;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;

/**
 * 跨module service
 */

public interface BrowsePhotoService {
    void testToast();
    void initSketch();
    /**
     * Receives the DiootoConfig already built and started by BrowsePhotoRouterHelper. jokeArticle
     * is null when called from the common and header entry points.
     */
    void startBrowsePhoto(Context context, BrowsePhotoBean brosePhotoBean, View pos, int currentPosition, DiootoConfig diootoConfig, JokeArticle jokeArticle);
}
