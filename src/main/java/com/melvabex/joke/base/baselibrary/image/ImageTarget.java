package com.melvabex.joke.base.baselibrary.image;

/**
 * 图片加载的目标
 */
public interface ImageTarget {
}
