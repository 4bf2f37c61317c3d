/*
 * Stand-in for UMeng share and third-party login (com.umeng.socialize, not served by any
 * registry):
 * a shared Video link.
 */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    private final String mUrl;

    public UMVideo(String url) {
        mUrl = url;
    }
}
