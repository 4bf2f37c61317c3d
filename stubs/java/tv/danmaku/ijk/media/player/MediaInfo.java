/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media.player, not served by any registry), the media
 * engine of the video player. It is a device and decodes nothing here:
 * the player's name and the media's meta data.
 */
package tv.danmaku.ijk.media.player;

public class MediaInfo {
    public String mMediaPlayerName = "ijkplayer";
    public IjkMediaMeta mMeta = new IjkMediaMeta();
}
