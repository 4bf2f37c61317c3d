/*
 * Saves a picture or video into the shared media store on Android 10 and later. Each public method
 * fills a ContentValues row with the file name, a MIME type and a folder under Pictures or Movies.
 * insert then creates the row and copies the file's bytes into it, and a failed copy removes the
 * row again.
 */
package com.melvabex.joke.baselibrary.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.StringUtils;
import com.melvabex.joke.baselibrary.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Android 10 起保存到相册：把文件写入系统媒体库
 */
@TargetApi(Build.VERSION_CODES.Q)
public class QSavePhotoUtil {

    public static void SavePictureFile(Context context, File file, boolean isGif) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // Anything that is not a GIF is labelled image/jpeg, whatever its real format.
        values.put(MediaStore.Images.Media.MIME_TYPE, isGif ? "image/gif" : "image/jpeg");
        // RELATIVE_PATH puts the file in a subfolder named by the save_path string resource; this
        // column exists only from API 29, hence the TargetApi.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + StringUtils.getString(R.string.save_path));
        insert(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values, file);
    }

    public static void SaveVideoFile(Activity activity, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + StringUtils.getString(R.string.save_path));
        insert(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, file);
    }

    private static void insert(Context context, Uri collection, ContentValues values, File file) {
        ContentResolver resolver = context.getContentResolver();
        // A null URI means the provider did not create the row, so there is nothing to write to or
        // delete.
        Uri uri = resolver.insert(collection, values);
        if (uri == null) {
            return;
        }
        // try-with-resources closes both streams before the catch block runs, so the delete
        // happens with nothing left open.
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Deleting the row keeps a half-written or empty entry out of the gallery.
            resolver.delete(uri, null, null);
        }
    }
}
