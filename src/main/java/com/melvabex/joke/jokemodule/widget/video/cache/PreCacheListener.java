/*
 * Reports, for each video URL, whether pre-caching finished or failed.
 */
package com.melvabex.joke.jokemodule.widget.video.cache;

/**
 * 视频预缓存的结果
 */
public interface PreCacheListener {

    void onCacheComplete(String videoUrl);

    void onCacheError(String videoUrl, Exception e);
}
