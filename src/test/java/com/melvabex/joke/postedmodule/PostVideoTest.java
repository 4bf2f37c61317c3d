package com.melvabex.joke.postedmodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.melvabex.joke.postedmodule.view.EditArticleActivity;
import com.melvabex.joke.postedmodule.view.PostVideoActivity;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

public class PostVideoTest extends AppTestSupport {

    /**
     * Set by the test before DeviceMedia is registered, and read by its query for the path and
     * size.
     */
    static File video;

    /** The device's media store, as the system answers it: one video of 12 s. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * A URI whose path contains "thumbnails" gets an empty cursor; every other URI gets one
         * row. The cursor has exactly the requested columns, each filled from the video file or a
         * fixed value, and any column not listed is null.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.getPath().contains("thumbnails")) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case MediaStore.MediaColumns._ID: row[i] = 1; break;
                        case MediaStore.MediaColumns.DATA: row[i] = video.getPath(); break;
                        case MediaStore.MediaColumns.MIME_TYPE: row[i] = "video/mp4"; break;
                        case MediaStore.MediaColumns.WIDTH: row[i] = 640; break;
                        case MediaStore.MediaColumns.HEIGHT: row[i] = 360; break;
                        case MediaStore.MediaColumns.SIZE: row[i] = video.length(); break;
                        // 12000 ms is 12 s, which the video list shows as "00:12", the text the
                        // test waits for.
                        case MediaStore.Video.VideoColumns.DURATION: row[i] = 12000; break;
                        default: row[i] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * onCreate returns true so the provider counts as loaded; writes change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test
    public void postsAVideoPickedFromTheDevice() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000023");
        // main is needed for the external files directory, and the file must exist before any
        // media query reports it.
        video = new File(main.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "walk.mp4");
        Files.copy(new File("stubs/server/files/dog.mp4").toPath(), video.toPath());
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);

        EditArticleActivity edit = PostTest.compose(main, R.id.tv_postVideo);
        PostVideoActivity videos = next(edit, PostVideoActivity.class);
        View page = videos.findViewById(android.R.id.content);
        // Waits until an item shows the 12 s duration, then clicks its parent, the item itself.
        click((View) waitFor(() -> withText(page, "00:12")).getParent());
        click(page.findViewById(R.id.tv_edit));
        // The result is not delivered automatically: the intent that the editor started for a
        // result is answered with RESULT_OK and the intent the video screen set.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(videos).getResultIntent());
        idle();

        ((EditText) edit.findViewById(R.id.et_title)).setText("带狗散步的视频");
        click(edit.findViewById(R.id.tv_publish));
        waitFor(() -> PostTest.newest("VIDEO").get("textContent").getAsString().equals("带狗散步的视频"));
        // The first media item of the newest video article must be of type video.
        assertEquals("video", PostTest.newest("VIDEO").getAsJsonArray("jokeMediaList").get(0).getAsJsonObject().get("mediaType").getAsString());
    }
}
