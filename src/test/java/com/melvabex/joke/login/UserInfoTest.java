/*
 * Edits the logged-in user's nickname, signature, sex and avatar on the user info screen. It
 * checks the result on the server, in the local user info, and on the homepage opened beforehand.
 * The avatar comes from a faked picker result: a copy of a stub image in the cache directory is
 * handed back as both the picked and the cropped path. The homepage stays open behind the edit
 * screen, so its sex icon is checked last.
 */
package com.melvabex.joke.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.module.userinfo.UserUIRouterHelper;
import com.melvabex.joke.login.userinfo.view.PersonalHomepageActivity;
import com.melvabex.joke.login.userinfo.view.UserInfoActivity;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

public class UserInfoTest extends AppTestSupport {

    @Test
    public void editsTheAvatarNicknameSignatureAndSex() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000012");
        String me = UserInfoServiceHelper.getInstance().getUserId();
        // their homepage, open with no sex yet, shows the new one
        UserUIRouterHelper.startPersonalHomepageActivity(main, me);
        PersonalHomepageActivity homepage = next(main, PersonalHomepageActivity.class);
        // Waits until the homepage shows the default nickname before anything is edited.
        waitFor(() -> texts(homepage.findViewById(R.id.personalTitleView)).contains("用户0012"));
        UserUIRouterHelper.startUserInfoActivity(main);
        UserInfoActivity edit = next(main, UserInfoActivity.class);
        View page = edit.findViewById(android.R.id.content);
        ((EditText) page.findViewById(R.id.etNickName)).setText("夜猫子");
        ((EditText) page.findViewById(R.id.etSignature)).setText("白天睡觉");
        ((RadioGroup) page.findViewById(R.id.radioGroup)).check(R.id.rb_women);
        // Camera permission is granted first, so the avatar tap goes on to start the picker.
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(page.findViewById(R.id.sdvAvatar));
        // the picker's answer: the picked photo with its cropped copy
        File cut = new File(edit.getCacheDir(), "cut.png");
        // A stub image from the stubs folder gives the upload known bytes to compare with later.
        Files.copy(new File("stubs/server/files/cat.png").toPath(), cut.toPath());
        LocalMedia picked = new LocalMedia();
        picked.setPath(cut.getPath());
        picked.setCutPath(cut.getPath());
        // Catches the activity started for a result, which is then answered with RESULT_OK and an
        // ArrayList holding the picked media under PictureConfig's selection key.
        Intent picker = waitFor(() -> shadowOf(edit).getNextStartedActivityForResult()).intent;
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(picked))));
        // Taps the top bar's right text; the checks below expect this to send all the edits.
        click(find(page, Topbar.class).get(0).getTv_right());
        waitFor(() -> api("api/v2/user/getUserInfoNew?owerId=" + me).get("nickName").getAsString().equals("夜猫子"));
        waitFor(() -> "白天睡觉".equals(UserInfoServiceHelper.getInstance().getUserInfo().getSignature()));
        // The women radio button is expected to come back from the server as sex 2.
        assertEquals(2, api("api/v2/user/getUserInfoNew?owerId=" + me).get("sex").getAsInt());
        URL avatar = new URL(api("api/v2/user/getUserInfoNew?owerId=" + me).get("headPic").getAsString());
        // The content length at the avatar URL must equal the local file's length, so the upload
        // is the cropped copy.
        assertEquals(cut.length(), avatar.openConnection().getContentLengthLong());
        waitFor(() -> homepage.findViewById(R.id.personalTitleView).findViewById(R.id.iv_sex).getVisibility() == View.VISIBLE);
    }
}
