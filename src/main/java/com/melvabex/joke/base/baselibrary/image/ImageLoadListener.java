/*
 * Callback telling whether an image load succeeded or failed, without details.
 */
package com.melvabex.joke.base.baselibrary.image;

/**
 * 图片加载结果
 */
public interface ImageLoadListener {

    void onSuccess();

    void onFailed();
}
