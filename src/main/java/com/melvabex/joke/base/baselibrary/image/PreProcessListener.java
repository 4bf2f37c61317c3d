/*
 * Hook mapping an image URL string to the string used in its place.
 */
package com.melvabex.joke.base.baselibrary.image;

/**
 * 加载前对图片地址的处理
 */
public interface PreProcessListener {

    String preProcess(String url);
}
