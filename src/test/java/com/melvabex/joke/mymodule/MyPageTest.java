/*
 * Exercises the my tab and its settings: the user's name, feedback with a photo, logout, clearing
 * the cache and opening the user agreement. The feedback and agreement checks read back from the
 * test server, whose base address comes from the joke.server system property. Uploaded files are
 * fetched from its /files/ path and compared by length.
 */
package com.melvabex.joke.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.mymodule.view.FeedBackActivity;
import com.melvabex.joke.mymodule.view.SettingActivity;
import com.melvabex.joke.mymodule.view.WebViewActivity;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

public class MyPageTest extends AppTestSupport {

    @Test
    public void myPageShowsTheUserAndSendsFeedbackWithAPhoto() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000005");
        View my = tab(main, 4);
        waitFor(() -> texts(my).contains("用户0005"));

        click(my.findViewById(R.id.rl_feedback));
        FeedBackActivity feedback = next(main, FeedBackActivity.class);
        View page = feedback.findViewById(android.R.id.content);
        // five quick taps on the counter show the device id, in a dialog that the back key leaves open
        for (int i = 0; i < 5; i++) {
            click(page.findViewById(R.id.tv_code));
        }
        Dialog deviceId = ShadowDialog.getLatestDialog();
        deviceId.onBackPressed();
        assertTrue(deviceId.isShowing());
        click(withText(deviceId.getWindow().getDecorView(), "取消"));
        ((EditText) page.findViewById(R.id.edt_advise)).setText("希望多一些视频段子");
        RecyclerView photos = page.findViewById(R.id.recycler_view);
        shadowOf(feedback.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The first photo slot opens the picker once camera permission has been granted.
        click(photos.getChildAt(0));
        File photo = pickPhoto(feedback, "screen.png");
        // After one photo the adapter counts 2, so it holds one item beyond the photos picked.
        assertEquals(2, photos.getAdapter().getItemCount());
        click(page.findViewById(R.id.tv_submit));
        // Exactly one feedback must reach the server before its fields are read at index 0.
        waitFor(() -> server.feedbacks().size() == 1);
        assertEquals("希望多一些视频段子", server.feedbacks().get(0).get("content").getAsString());
        // The first key in imgs names the file stored under /files/ on the server.
        String key = server.feedbacks().get(0).getAsJsonArray("imgs").get(0).getAsString();
        URL uploaded = new URL(System.getProperty("joke.server") + "/files/" + key);
        assertEquals(photo.length(), uploaded.openConnection().getContentLengthLong());
        waitFor(() -> feedback.isFinishing());
    }

    @Test
    public void logsOutFromTheSettings() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000014");
        // logOut returns the settings screen, which must already be finishing.
        SettingActivity settings = logOut(main);
        assertTrue(settings.isFinishing());
        assertFalse(UserInfoServiceHelper.getInstance().isLogin());
        comeBack(main);
        // Looks for 登录/注册 on the my tab once logged out.
        withText(tab(main, 4), "登录/注册");
    }

    @Test
    public void clearsTheCacheFromTheSettings() throws Exception {
        MainActivity main = start();
        File cached = new File(main.getCacheDir(), "cached.bin");
        // A 2 MB file (2 * 1024 * 1024 bytes) in the cache dir makes the shown size end in M; once
        // it is deleted the label ends in K.
        Files.write(cached.toPath(), new byte[2 * 1024 * 1024]);
        click(tab(main, 4).findViewById(R.id.rl_setting));
        SettingActivity settings = next(main, SettingActivity.class);
        View row = settings.findViewById(R.id.rl_clearCache);
        waitFor(() -> texts(row).endsWith("M"));
        click(row);
        // Both must hold together: the file gone and the size label shown in K.
        waitFor(() -> !cached.exists() && texts(row).endsWith("K"));
    }

    @Test
    public void opensTheUserAgreementFromTheSettings() throws Exception {
        MainActivity main = start();
        click(tab(main, 4).findViewById(R.id.rl_setting));
        SettingActivity settings = next(main, SettingActivity.class);
        click(settings.findViewById(R.id.rl_userAgreement));
        WebViewActivity agreement = next(settings, WebViewActivity.class);
        WebView page = find(agreement.findViewById(android.R.id.content), WebView.class).get(0);
        // The WebView's last loaded URL must be the agreement page on the test server.
        assertEquals(System.getProperty("joke.server") + "/agreement/userAgreement.html", shadowOf(page).getLastLoadedUrl());
    }
}
