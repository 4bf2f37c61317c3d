/*
 * Serializable value object for one item of the image browser, so a list of them can travel in an
 * Intent or a Bundle.
 */
package com.melvabex.joke.baselibrary.utils.jumpPic;

import java.io.Serializable;

/**
 * 大图浏览中的一项：地址、缩略图、下载地址、类型与宽高
 */
public class BrowseMedia implements Serializable {

    /**
     * Four distinct codes, 0 to 3, for the kind of item; setType accepts any int, and nothing here
     * checks it against them.
     */
    public static final int NORMAL = 0;
    public static final int GIF = 1;
    public static final int LONG_PIC = 2;
    public static final int VIDEO = 3;

    private String url;
    private String thumbUrl;
    private String downLoadUrl;
    private int type;
    /**
     * w and h are plain ints with no unit or range check here.
     */
    private int w;
    private int h;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }
}
