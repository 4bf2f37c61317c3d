/*
 * Implements the browse-photo module service behind Router: it installs custom disk and memory
 * caches into the app-wide Sketch configuration, shows a toast, and starts BrowsePhotosActivity
 * with the given media, start position, shared view, config and article.
 */
package com.melvabex.joke.browsephoto;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowsePhotoBean;
import com.melvabex.joke.baselibrary.utils.jumpPic.DiootoConfig;
import com.melvabex.joke.browsephoto.cache.CustomSketchLruDisCache;
import com.melvabex.joke.browsephoto.cache.CustomSketchLruMemoryCache;
import com.melvabex.joke.componentservice.module.browsephoto.BrowsePhotoService;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;

import me.panpf.sketch.Configuration;
import me.panpf.sketch.Sketch;
import me.panpf.sketch.cache.MemorySizeCalculator;

public class BrowsePhotoServiceImpl implements BrowsePhotoService {
    private String TAG = BrowsePhotoServiceImpl.class.getSimpleName();

    /**
     * 初始化Sketch
     */
    @Override
    public void initSketch() {
        LogUtils.iTag(TAG, "初始化Sketch");
        // The Sketch configuration belongs to the application context, so the caches set here
        // replace Sketch's defaults for every later Sketch load; this must run before images load
        // for them to use these caches.
        final Configuration configuration = Sketch.with(Utils.getApp()).getConfiguration();
        // The last argument equals 100 × 1024 × 1024.
        configuration.setDiskCache(new CustomSketchLruDisCache(configuration.getContext(), configuration, 2, 104857600));
        MemorySizeCalculator memorySizeCalculator = new MemorySizeCalculator(Utils.getApp());
        // The memory cache size is the one MemorySizeCalculator computes for this app.
        configuration.setMemoryCache(new CustomSketchLruMemoryCache(configuration.getContext(), memorySizeCalculator.getMemoryCacheSize()));
    }

    @Override
    public void testToast() {
        ToastUtils.showShort("");
    }

    @Override
    public void startBrowsePhoto(Context context, BrowsePhotoBean photo, View relevance, int currentPostion, DiootoConfig config, JokeArticle jokeArticle) {
        // All arguments go unchanged to BrowsePhotosActivity.startActivity.
        BrowsePhotosActivity.startActivity(context, photo, relevance, currentPostion, config, jokeArticle);
    }
}
