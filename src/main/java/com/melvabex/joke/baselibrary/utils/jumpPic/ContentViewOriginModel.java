/*
 * Serializable record of where a view sat on screen: Diooto takes left and top from
 * getLocationOnScreen, so they are screen pixels, and takes width and height from the view's
 * laid-out size.
 */
package com.melvabex.joke.baselibrary.utils.jumpPic;

import java.io.Serializable;

/**
 * 打开大图前，被点击的图片在屏幕上的位置与大小
 */
public class ContentViewOriginModel implements Serializable {

    private int left;
    private int top;
    private int width;
    private int height;

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
