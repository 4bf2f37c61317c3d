/*
 * Adapts UMeng's share callback into abstract variants that also receive extra params given at
 * construction. Each single-argument callback forwards to its variant with the stored params;
 * onStart also records that a share is running, which media it uses and when it began, all exposed
 * through getters. Subclasses must implement onStart, onResult and onError, while onCancel
 * defaults to doing nothing.
 */
package com.melvabex.joke.testmodule;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class UMShareListener implements com.umeng.socialize.UMShareListener {

    private boolean isSharing;
    private Object[] params;
    private SHARE_MEDIA sharingMedia;
    private long beginShareTimestamp;

    /**
     * A call with no arguments stores an empty array, so params is null only if null is passed
     * explicitly.
     */
    public UMShareListener(Object... params) {
        this.params = params;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // isSharing is set here but cleared only through setSharing; the result, error and cancel
        // callbacks leave it true.
        isSharing = true;
        sharingMedia = share_media;
        beginShareTimestamp = System.currentTimeMillis();

        onStart(share_media, params);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        onResult(share_media, params);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        onError(share_media, throwable, params);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        onCancel(share_media, params);
    }

    public boolean isSharing() {
        return isSharing;
    }

    public void setSharing(boolean sharing) {
        isSharing = sharing;
    }

    public abstract void onStart(SHARE_MEDIA share_media, Object... params);

    public abstract void onResult(SHARE_MEDIA share_media, Object... params);

    public abstract void onError(SHARE_MEDIA share_media, Throwable throwable, Object... params);

    public void onCancel(SHARE_MEDIA share_media, Object... params) {

    }


    public Object[] getParams() {
        return params;
    }

    public SHARE_MEDIA getSharingMedia() {
        return sharingMedia;
    }

    public long getBeginShareTimestamp() {
        return beginShareTimestamp;
    }

}
