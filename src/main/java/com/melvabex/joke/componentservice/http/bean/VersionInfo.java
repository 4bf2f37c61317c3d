/*
 * Serializable result of a version check. updated signals that a newer version exists, and the
 * other fields describe it: code, name, description, download address and whether the update is
 * forced. Booleans default to false and strings to null.
 */
package com.melvabex.joke.componentservice.http.bean;

import java.io.Serializable;

/**
 * 版本信息：updated 表示有新版本
 */
public class VersionInfo implements Serializable {

    private boolean updated;
    /**
     * An int that defaults to 0 when the value is never set, so an unfilled result reports version
     * code 0.
     */
    private int versionCode;
    private String versionName;
    private String description;
    private String downLoadUrl;
    private boolean forcedUpdate;

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    /**
     * getForcedUpdate and isForcedUpdate return the same field, so callers using either name see
     * the same value.
     */
    public boolean getForcedUpdate() {
        return forcedUpdate;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(boolean forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }
}
