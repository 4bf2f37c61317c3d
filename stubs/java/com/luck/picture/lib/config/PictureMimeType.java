/*
 * Stand-in for PictureSelector (com.luck.picture.lib, not served in a form that matches the code):
 * the kinds of media and the type checks.
 */
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static boolean isGif(String pictureType) {
        return pictureType != null && (pictureType.equals("image/gif") || pictureType.equals("image/GIF"));
    }

    /**
     * A picture more than three times as tall as it is wide.
     */
    public static boolean isLongImg(LocalMedia media) {
        return media != null && media.getWidth() > 0 && media.getHeight() > media.getWidth() * 3;
    }
}
