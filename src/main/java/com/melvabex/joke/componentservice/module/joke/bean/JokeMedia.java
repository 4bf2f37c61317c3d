/*
 * Serializable description of one image or video attached to a joke. It holds a type string, the
 * media and cover addresses, a download address, the pixel size and a video duration. The download
 * accessors are spelled DownLoadUrl while the field is downloadUrl, so code that reaches the value
 * by field name must use the field's spelling.
 */
package com.melvabex.joke.componentservice.module.joke.bean;

import java.io.Serializable;

/**
 * 段子的图片或视频；mediaType 为 ConvertUtil 读取的类型
 */
public class JokeMedia implements Serializable {

    /**
     * Stored as plain text and null when unset, so readers must compare it as a string and handle
     * null.
     */
    public String mediaType;
    public String mediaUrl;
    public String coverUrl;
    public String downloadUrl;
    /**
     * Width, height and duration all default to 0 when unset; any ratio built from width and
     * height has to allow for a zero height.
     */
    public int mediaWidth;
    public int mediaHeight;
    public int videoDuration;

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDownLoadUrl() {
        return downloadUrl;
    }

    public void setDownLoadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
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
