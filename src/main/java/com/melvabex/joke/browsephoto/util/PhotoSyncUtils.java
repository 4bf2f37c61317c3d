package com.melvabex.joke.browsephoto.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the media scanner of a saved file, so that the gallery shows it.
 */
public class PhotoSyncUtils {

    public void sync(Context context, String filePath) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{filePath}, null, null);
    }
}
