/*
 * Stand-in for UMeng share and third-party login (com.umeng.socialize, not served by any
 * registry):
 * a shared animated picture.
 */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMEmoji extends BaseMediaObject {
    private final File mFile;

    public UMEmoji(Context context, File file) {
        mFile = file;
    }
}
