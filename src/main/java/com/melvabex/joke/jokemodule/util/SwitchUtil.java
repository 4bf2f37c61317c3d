/*
 * Keeps one shared instance per list key in a static map, and each instance holds a weak reference
 * to the last player, the article list and a no-more-data flag for that list. getInstance creates
 * an instance on first use of a key, and remove drops it again. clonePlayState moves playback from
 * the saved player into a new one: the new player copies the state and takes over the surface,
 * then the old player resets its UI and clears its texture view.
 */
package com.melvabex.joke.jokemodule.util;

import com.blankj.utilcode.util.LogUtils;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchUtil{
    private final static String LOG_TAG = "SwitchUtil";

    /**
     * Weak, so this holder does not keep a detached player alive; getPlayer returns null after
     * release or once the view is collected.
     */
    private WeakReference<JokeVideoPlayer> lastVideoPlayer;

    /**
     * Created lazily in getInstance and shared by all lists; access is not synchronized.
     */
    private static Map<String, SwitchUtil> sSwitchUtilMap;

    public String mListhashCode;

    public List<JokeArticle> mJokeArticles;

    private boolean listNoMoreData;

    /**
     * Equal keys always return the same instance until remove is called; a new key gets a fresh
     * instance with no articles and the flag false.
     */
    public static SwitchUtil getInstance(String listHashCode) {
        if (sSwitchUtilMap == null) {
            sSwitchUtilMap = new HashMap<>();
        }
        SwitchUtil switchUtil = sSwitchUtilMap.get(listHashCode);
        if (switchUtil == null) {
            switchUtil = new SwitchUtil(listHashCode);
            sSwitchUtilMap.put(listHashCode, switchUtil);
        }
        return switchUtil;
    }


    private SwitchUtil(String listhashCode) {
        this.mListhashCode = listhashCode;
    }


    /**
     * 设置播放器的切换参数
     *
     * @param gsyVideoPlayer 当前播放的gsyVideoPlayer
     */
    public void optionPlayer(final JokeVideoPlayer gsyVideoPlayer, String url, boolean cache, String title) {
        // Turns off the touch widgets in both normal and fullscreen modes and stores the URL,
        // cache flag and title that the player uses when it switches.
        gsyVideoPlayer.setAutoFullWithSize(true);
        gsyVideoPlayer.setReleaseWhenLossAudio(false);
        gsyVideoPlayer.setShowFullAnimation(false);
        gsyVideoPlayer.setIsTouchWiget(false);
        gsyVideoPlayer.setIsTouchWigetFull(false);
        gsyVideoPlayer.setSwitchUrl(url);
        gsyVideoPlayer.setSwitchCache(cache);
        gsyVideoPlayer.setSwitchTitle(title);
    }

    public void saveLastPlayer(JokeVideoPlayer switchVideo) {
        LogUtils.i(LOG_TAG,"saveLastPlayer be called :" + switchVideo);
        lastVideoPlayer = new WeakReference<>(switchVideo);
    }

    public JokeVideoPlayer getPlayer() {
        LogUtils.i(LOG_TAG,"getPlayer be called :" + lastVideoPlayer);
        return lastVideoPlayer == null ? null : lastVideoPlayer.get();
    }

    public void clonePlayState(JokeVideoPlayer switchVideo) {
        // If nothing was saved, the saved player was collected, or the target is null, only a
        // stack trace is printed and neither player changes.
        if (lastVideoPlayer == null || lastVideoPlayer.get() == null || switchVideo == null) {
            new Exception("SwitchUtil clonePlayState param be null").printStackTrace();
        } else {
            clonePlayState(lastVideoPlayer.get(), switchVideo);
        }
    }

    public void clonePlayState(JokeVideoPlayer from, JokeVideoPlayer to) {
        LogUtils.i(LOG_TAG, "clonePlayState be called :" + to);
        if (from == null || to == null) {
            return;
        }
        // clone state
        to.cloneState(from);
        // The target takes the surface only after it has copied the state, and the source is reset
        // only after that, so the copy still reads the source's live state.
        to.setSurfaceToPlay();
        from.initUIState();
        from.clearTextureView();
    }

    public void release() {
        // Clears only the player reference; the map entry, article list and flag stay.
        lastVideoPlayer = null;
    }

    public void remove() {
        // After this, getInstance with the same key builds a new instance, and the cached articles
        // and flag are gone.
        sSwitchUtilMap.remove(mListhashCode);
    }

    public void setJokeArticles(List<JokeArticle> jokeArticles) {
        this.mJokeArticles = jokeArticles;
    }

    public List<JokeArticle> getJokeArticles() {
        return this.mJokeArticles;
    }

    public boolean isListNoMoreData() {
        return listNoMoreData;
    }

    public void setListNoMoreData(boolean listNoMoreData) {
        this.listNoMoreData = listNoMoreData;
    }
}
