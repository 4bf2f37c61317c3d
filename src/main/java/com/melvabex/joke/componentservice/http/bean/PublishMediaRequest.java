/*
 * Serializable description of one media item to publish. It holds a local path, a key, a type and
 * a MIME type, a pixel size and a video duration.
 */
package com.melvabex.joke.componentservice.http.bean;

import java.io.Serializable;

/**
 * 发布的一个图片或视频：本地路径，上传后的 key，类型与尺寸
 */
public class PublishMediaRequest implements Serializable {

    /**
     * Fields are public and also have accessors, so reading or writing either way has the same
     * effect.
     */
    public String key;
    public String nativePath;
    public String type;
    public String mimeType;
    /**
     * Int fields default to 0 when never set, so an item whose width, height or duration was never
     * filled reports 0.
     */
    public int mediaWidth;
    public int mediaHeight;
    public int videoDuration;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getNativePath() {
        return nativePath;
    }

    public void setNativePath(String nativePath) {
        this.nativePath = nativePath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getMediaWidth() {
        return mediaWidth;
    }

    public void setMediaWidth(int mediaWidth) {
        this.mediaWidth = mediaWidth;
    }

    public int getMediaHeight() {
        return mediaHeight;
    }

    public void setMediaHeight(int mediaHeight) {
        this.mediaHeight = mediaHeight;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }
}
