/*
 * Image size calculator for Sketch that always turns down width-based read mode, whatever the
 * image's size.
 */
package com.melvabex.joke.baselibrary.utils.jumpPic;

import me.panpf.sketch.decode.ImageSizeCalculator;

/**
 * 禁用按宽度判断的阅读模式
 */

public class MyImageSizeCalculator extends ImageSizeCalculator
{
    @Override
    public boolean canUseReadModeByWidth(int imageWidth, int imageHeight) {
        return false ;
    }
}
