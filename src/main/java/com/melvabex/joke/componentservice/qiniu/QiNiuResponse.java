/*
 * Result read from a Qiniu upload reply. It has getters but no setters or constructor, so only
 * code that writes the private fields directly can fill it. Unfilled values stay null or 0.
 */
package com.melvabex.joke.componentservice.qiniu;

import java.io.Serializable;

/**
 * 七牛上传成功后返回的内容：文件 key，视频的宽高、旋转角度与时长，图片的 imageInfo
 */
public class QiNiuResponse implements Serializable {

    private String key;
    private int width;
    private int height;
    private int rotate;
    /**
     * A String, unlike the int sizes, so it must be parsed before any arithmetic and may be null.
     */
    private String duration;
    /**
     * Null when the reply carries no imageInfo object.
     */
    private ImageInfo imageInfo;

    public String getKey() {
        return key;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotate() {
        return rotate;
    }

    public String getDuration() {
        return duration;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    /**
     * Nested image metadata, a format string plus pixel size, kept apart from the outer width and
     * height.
     */
    public static class ImageInfo implements Serializable {
        private String format;
        private int width;
        private int height;

        public String getFormat() {
            return format;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
