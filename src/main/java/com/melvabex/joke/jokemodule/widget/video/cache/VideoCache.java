/*
 * Downloads the start of one video on an executor thread into the player's cache directory, then
 * tells its listener. The bytes go to the generated name plus ".download". If the stream ends
 * before the 1 MB limit, the file is renamed to the bare name. stop sets a flag that the copy loop
 * checks after each read, ending the task with no callback at all.
 */
package com.melvabex.joke.jokemodule.widget.video.cache;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.shuyu.gsyvideoplayer.utils.StorageUtils;
import com.melvabex.joke.baselibrary.widget.video.manager.MyVideoFileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;

/**
 * 预缓存视频
 */
public class VideoCache {

    public String videoUrl;
    private PreCacheListener mListener;
    private ExecutorService mExecutorService;
    /**
     * Volatile because stop is called from a different thread than the one running the copy loop.
     */
    private volatile boolean mStoped;

    private static final int MAX_FILE_SIZE_TO_PRELOAD_IN_BYTE = 1 << 20;//1M
    private static final int DEFAULT_BUFFER_SIZE = 1024;//单次下载流大小

    public VideoCache(String videoUrl, PreCacheListener listener, ExecutorService executorService) {
        this.videoUrl = videoUrl;
        mListener = listener;
        mExecutorService = executorService;
    }

    public void doCache() {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String cachePath = StorageUtils.getIndividualCacheDirectory(Utils.getApp()).getAbsolutePath();
                    MyVideoFileNameGenerator myVideoFileNameGenerator = new MyVideoFileNameGenerator();
                    String name = myVideoFileNameGenerator.generate(videoUrl);

                    File cacheFile = new File(cachePath);
                    if (!cacheFile.exists()) {
                        cacheFile.mkdirs();
                    }
                    File file1 = new File(cachePath + File.separator + name + ".download");
                    File file2 = new File(cachePath + File.separator + name);

                    URL url = new URL(videoUrl);

                    int readByteCount;
                    byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
                    int totalCount = 0;
                    // The output file is opened before the connection, so if openStream fails, an
                    // empty .download file is left behind and the failure reaches onCacheError.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file1);
                         InputStream inputStream = url.openStream()) {
                        while ((readByteCount = inputStream.read(buffer)) != -1) {
                            if (mStoped) {
                                return;
                            }
                            totalCount += readByteCount;
                            fileOutputStream.write(buffer, 0, readByteCount);
                            // The limit is checked after each write, so the file can end up to one
                            // buffer above 1 MB when a read crosses it.
                            if (totalCount >= MAX_FILE_SIZE_TO_PRELOAD_IN_BYTE) {
                                break;
                            }
                        }
                    }

                    // Example: a 300 KB video reaches end of stream at 307200 bytes and is
                    // renamed, while a 5 MB video stops near 1048576 bytes and keeps the .download
                    // name. A video of exactly 1 MB also stays under .download.
                    if (totalCount < MAX_FILE_SIZE_TO_PRELOAD_IN_BYTE) {
                        //视频已完整下载，重命名为正式缓存文件
                        file1.renameTo(file2);
                    }
                    LogUtils.i("VideoCache file " + myVideoFileNameGenerator.generate(videoUrl) + "  readByteCount:" + totalCount);
                    if (mListener != null) {
                        mListener.onCacheComplete(videoUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mListener != null) {
                        mListener.onCacheError(videoUrl, e);
                    }
                }
            }
        });

    }

    public void stop() {
        mStoped = true;
    }
}
