/*
 * A plain data holder for one grid cell, with public fields that the getters and setters read and
 * write directly.
 */
package com.melvabex.joke.baselibrary.widget.gridview;


/**
 * 九宫格中的一项：图片地址，类型（1 普通、2 长图、3 GIF、4 视频），宽高，所在行的格数与视频时长
 */
public class GridViewItem {

    public String imageUrl;
    /**
     * Holds one of the codes 1 to 4 named in the class comment; nothing here checks the range.
     */
    public int imageType;
    public int width;
    public int height;
    public int rowCount;
    public int duration;

    /**
     * Only the url and type are set here; width, height, rowCount and duration stay 0 until their
     * setters are called.
     */
    public GridViewItem(String imageUrl, int imageType) {
        this.imageUrl = imageUrl;
        this.imageType = imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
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

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
