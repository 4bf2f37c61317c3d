/*
 * Serializable settings for the image browser, filled through Diooto's chained calls, including
 * the measured origin rectangle of each source image. Fields that are never set keep Java
 * defaults: 0, false or null.
 */
package com.melvabex.joke.baselibrary.utils.jumpPic;

import java.io.Serializable;
import java.util.List;

/**
 * 大图浏览的配置：类型、起始位置、是否沉浸、指示器可见性与各图片的原始位置
 */
public class DiootoConfig implements Serializable {

    /**
     * Codes for the type field; Diooto.type passes any int through without checking it.
     */
    public static final int PHOTO = 1;
    public static final int VIDEO = 2;

    private int type;
    private int position;
    private int headerSize;
    private boolean immersive;
    private int indicatorVisibility;
    /**
     * Serializing this object needs the list itself to be serializable; Diooto supplies an
     * ArrayList, which is.
     */
    private List<ContentViewOriginModel> contentViewOriginModels;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getHeaderSize() {
        return headerSize;
    }

    public void setHeaderSize(int headerSize) {
        this.headerSize = headerSize;
    }

    public boolean isImmersive() {
        return immersive;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public int getIndicatorVisibility() {
        return indicatorVisibility;
    }

    public void setIndicatorVisibility(int indicatorVisibility) {
        this.indicatorVisibility = indicatorVisibility;
    }

    public List<ContentViewOriginModel> getContentViewOriginModels() {
        return contentViewOriginModels;
    }

    public void setContentViewOriginModels(List<ContentViewOriginModel> contentViewOriginModels) {
        this.contentViewOriginModels = contentViewOriginModels;
    }
}
