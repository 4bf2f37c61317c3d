/*
 * Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served by any registry), an animation
 * renderer:
 * reads an animation file and hands the result on.
 */
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Any non-empty stream succeeds with an empty entity and is called back at once; the
            // library parses the file first.
            if (out.size() == 0) {
                callback.onError();
            } else {
                callback.onComplete(new SVGAVideoEntity());
            }
        } catch (IOException e) {
            callback.onError();
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
