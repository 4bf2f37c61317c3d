package com.melvabex.joke.mymodule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存：计算大小与清除（应用的内部与外部缓存目录）
 */
public class DataCleanManager {

    /**
     * Works out the cache size on a background thread and hands it, as text, to the listener on
     * the main thread.
     */
    public static void getAsyncTotalCacheSize(final Context context, final OnGetCacheSizeListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
                final String text = getFormatSize(size);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onGetCacheSize(text);
                    }
                });
            }
        }).start();
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Bytes as text: "0K", then K, M or G with two decimals.
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
    }

    public interface OnGetCacheSizeListener {
        void onGetCacheSize(String cacheSize);
    }
}
