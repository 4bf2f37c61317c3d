/*
 * Reads video entries from Android's MediaStore and turns each row into a PublishMediaRequest.
 * queryAllVideo first loads the whole video thumbnail table into a map keyed by video id. It then
 * queries the external files table with the selection from getSelectionArgsForAllMediaCondition,
 * newest modified first. Each row gets a mime type, a size, a duration in seconds and a native
 * path, which is the thumbnail path when the map holds one. Both cursors are opened inside one try
 * and closed in its finally block, so they are released even when a row throws.
 */
package com.melvabex.joke.postedmodule.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.LogUtils;
import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IPostVideoModelImpl implements IPostVideoModel {
    /**
     * Column order matters: the loop reads columns by PROJECTION index, so 0 is the id, 1 the file
     * path, 2 the mime type, 3 and 4 width and height, 5 the resolution text, 6 the size and 7 the
     * duration.
     */
    private static final String[] PROJECTION = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.WIDTH, MediaStore.Files.FileColumns.HEIGHT, MediaStore.Video.VideoColumns.RESOLUTION, MediaStore.Files.FileColumns.SIZE,
            MediaStore.Video.VideoColumns.DURATION};
    private static final String EXCLUDE_ERROR = "!='image/*'";
    /**
     * Bound to the '?' placeholders of the selection; it holds a single value, the
     * MEDIA_TYPE_VIDEO constant as text.
     */
    private final static String[] SELECTION_SINGLE_ARGS = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};

    @Override
    public List<PublishMediaRequest> queryAllVideo(Context context, boolean isAddCameraItem) {
        List<PublishMediaRequest> cameraPhotos = new ArrayList<PublishMediaRequest>();
        // Keyed by thumbnail VIDEO_ID. Each video row's _ID is looked up here, and a hit replaces
        // that request's native path.
        Map<Long, String> thumbmap = new HashMap<>();
        Cursor thumbCursor = null;
        Cursor mCursor = null;
        try {
            Environment.getExternalStorageDirectory().toString();

            ContentResolver mContentResolver = context.getContentResolver();
            //获取缩略图
            thumbCursor = mContentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Thumbnails.VIDEO_ID, MediaStore.Video.Thumbnails.DATA}, null, null, null);
            // A repeated VIDEO_ID overwrites the earlier entry, so the last thumbnail row wins.
            while (thumbCursor.moveToNext()) {
                long video_id = thumbCursor.getLong(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.VIDEO_ID));
                String _data = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                thumbmap.put(video_id, _data);
            }
            // Sorted by DATE_MODIFIED descending, so the returned list runs from the most recently
            // modified file to the oldest.
            mCursor = mContentResolver.query(MediaStore.Files.getContentUri("external"), PROJECTION,
                    getSelectionArgsForAllMediaCondition(false), SELECTION_SINGLE_ARGS, MediaStore.Files.FileColumns.DATE_MODIFIED + " desc");

            LogUtils.i("图片总数:" + mCursor.getCount());
            while (mCursor.moveToNext()) {
                // Logs each column's name and value for the current row before the row is mapped.
                for (int i = 0; i < mCursor.getColumnCount(); i++) {
                    LogUtils.i("postVideo", "column i" + i + "--name :" + mCursor.getColumnName(i) + "--value:" + mCursor.getString(i));
                }
                long _id = mCursor.getLong(mCursor.getColumnIndex(PROJECTION[0]));
                String path = mCursor.getString(mCursor.getColumnIndex(PROJECTION[1]));
                PublishMediaRequest cameraPhoto = new PublishMediaRequest();
                // Set again after the thumbnail lookup below; only that later value survives.
                cameraPhoto.setNativePath(path);
                String mimeType = mCursor.getString(mCursor.getColumnIndex(PROJECTION[2]));
                // A stored wildcard mime type is replaced by a guess from the file extension, e.g.
                // a path ending in .mp4 maps to video/mp4; an extension the map does not know
                // yields null.
                if ("image/*".equals(mimeType)) {
                    mimeType = getMimeType(path);
                }
                // Every item is tagged as video whatever its mime type says.
                cameraPhoto.setType("video");
                cameraPhoto.setMimeType(mimeType);
                int width = mCursor.getInt(mCursor.getColumnIndex(PROJECTION[3]));
                int height = mCursor.getInt(mCursor.getColumnIndex(PROJECTION[4]));
                // Fallback when either size is zero. RESOLUTION is split on "x", with the first
                // part going to width and the second to height: "1920x1080" gives width 1920,
                // height 1080. Anything that does not split into two parts keeps the zeros, and a
                // non-numeric part throws NumberFormatException. A null RESOLUTION gives 200x200.
                if (width == 0 || height == 0) {
                    String hxw = mCursor.getString(mCursor.getColumnIndex(PROJECTION[5]));
                    if (hxw != null) {
                        String[] xes = hxw.split("x");
                        if (xes != null) {
                            if (xes.length == 2) {
                                width = Integer.valueOf(xes[0]);
                                height = Integer.valueOf(xes[1]);
                            }
                        }
                    } else {
                        height = 200;
                        width = 200;
                    }
                }
                cameraPhoto.setMediaWidth(width);
                cameraPhoto.setMediaHeight(height);
                //视频时长 毫秒------>秒
                int duration = mCursor.getInt(mCursor.getColumnIndex(PROJECTION[7]));
                // Integer division truncates: 5999 ms gives 5 seconds, and anything under 1000 ms
                // gives 0.
                cameraPhoto.setVideoDuration(duration / 1000);
                //获取缩略图
                String thumbPath = thumbmap.get(_id);
                // Looks up the row's _ID among the thumbnails; a missing or empty entry keeps the
                // video file path, so the item points at the thumbnail image when one exists and
                // at the video file otherwise.
                if (!TextUtils.isEmpty(thumbPath)) {
                    cameraPhoto.setNativePath(thumbPath);
                } else {
                    cameraPhoto.setNativePath(path);
                }
                cameraPhotos.add(cameraPhoto);
            }
        } finally {
            // Runs even if a query or a row conversion throws; the isClosed check keeps an already
            // closed cursor from being closed again.
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
            if (thumbCursor != null && !thumbCursor.isClosed()) {
                thumbCursor.close();
            }
        }
        return cameraPhotos;
    }

    /**
     * 获取查询媒体文件的sql语句条件
     *
     * @param isExcludeErrorPhoto 是否排除错误的图片
     * @return sql where 字句
     */
    private static String getSelectionArgsForAllMediaCondition(boolean isExcludeErrorPhoto) {
        // Builds the WHERE text from column constants, and each '?' needs a bound value. With
        // false it reads (media_type=? AND mime_type!='image/webp' OR media_type=?) AND _size>0;
        // SQL binds AND tighter than OR, so the webp test belongs to the first media-type test
        // only.
        String selection = "("
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + (isExcludeErrorPhoto ? " AND " + MediaStore.Files.FileColumns.MIME_TYPE + EXCLUDE_ERROR : "")
                + " AND " + MediaStore.Files.FileColumns.MIME_TYPE + "!='image/webp' OR "//剔除webp图片
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + ")"
                + " AND " + MediaStore.Files.FileColumns.SIZE + ">0";
        LogUtils.i("查询sd卡媒体文件的sql语句:" + selection);
        return selection;
    }

    /**
     * 获取查询媒体文件的sql语句条件
     *
     * @param isExcludeErrorPhoto 是否排除错误的图片
     * @return sql where 字句
     */
    private static String getSelectionArgsForSingleMediaCondition(boolean isExcludeErrorPhoto) {
        // Same shape with a single media-type test, plus a trailing DATA test so one file can be
        // matched by path; with false it reads (media_type=? AND mime_type!='image/webp') AND
        // _size>0 AND _data=?.
        String selection = "("
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + (isExcludeErrorPhoto ? " AND " + MediaStore.Files.FileColumns.MIME_TYPE + EXCLUDE_ERROR : "")
                + " AND " + MediaStore.Files.FileColumns.MIME_TYPE + "!='image/webp'"//剔除webp图片
                + ")"
                + " AND " + MediaStore.Files.FileColumns.SIZE + ">0"
                + " AND " + MediaStore.Files.FileColumns.DATA + "=?";

        LogUtils.i("查询sd卡媒体文件的sql语句:" + selection);
        return selection;
    }

    // 根据文件路径获取文件mimeType
    public static String getMimeType(String filePath) {
        // Extracts the extension with URL rules, then maps it through the shared MimeTypeMap; an
        // unknown extension returns null.
        String ext = MimeTypeMap.getFileExtensionFromUrl(filePath);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }
}
