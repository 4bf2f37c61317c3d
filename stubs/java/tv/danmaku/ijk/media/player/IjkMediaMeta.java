/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media.player, not served by any registry), the media
 * engine of the video player. It is a device and decodes nothing here:
 * what is known of a media's streams.
 */
package tv.danmaku.ijk.media.player;

import java.util.ArrayList;

public class IjkMediaMeta {
    public ArrayList<IjkStreamMeta> mStreams = new ArrayList<>();

    public static class IjkStreamMeta {
        public String mCodecName;
    }
}
