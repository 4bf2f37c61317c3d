/*
 * Stand-in for UMeng share and third-party login (com.umeng.socialize, not served by any
 * registry):
 * a shared picture: a url, a file or a drawable.
 */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage extends BaseMediaObject {

    public enum CompressStyle {
        SCALE, QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final Object mSource;

    public UMImage(Context context, String url) {
        mSource = url;
    }

    public UMImage(Context context, File file) {
        mSource = file;
    }

    public UMImage(Context context, int drawableRes) {
        mSource = drawableRes;
    }
}
