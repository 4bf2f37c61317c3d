package com.melvabex.joke.message;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.melvabex.joke.componentservice.module.joke.JokeUIRouterHelper;
import com.melvabex.joke.jokemodule.detail.JokeDetailActivity;
import com.melvabex.joke.mymodule.view.SettingActivity;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InteractionMessageTest extends AppTestSupport {

    @Test
    public void anotherUsersCommentReachesTheAuthorsInteractionMessages() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000017");
        // the other user comments on the article of 段子手小王 (13800000001)
        JokeUIRouterHelper.startJokeDetailActivity(main, "a1");
        JokeDetailActivity detail = next(main, JokeDetailActivity.class);
        View page = detail.findViewById(android.R.id.content);
        waitFor(() -> texts(page).contains("哈哈哈，这个理由满分"));
        click(page.findViewById(com.melvabex.joke.jokemodule.R.id.tv_publishcomment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.melvabex.joke.jokemodule.R.id.et_comment)).setText("这个我服");
        click(dialog.findViewById(com.melvabex.joke.jokemodule.R.id.tv_submitComment));
        waitFor(() -> texts(page).contains("这个我服"));

        // and logs out; the author logs in and opens the messages
        click(tab(main, 4).findViewById(com.melvabex.joke.mymodule.R.id.rl_setting));
        SettingActivity settings = next(main, SettingActivity.class);
        click(settings.findViewById(com.melvabex.joke.mymodule.R.id.tv_exit));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        comeBack(main);
        logIn(main, "13800000001");
        View messages = tab(main, 3);
        waitFor(() -> texts(messages).contains("这个我服"));
    }
}
