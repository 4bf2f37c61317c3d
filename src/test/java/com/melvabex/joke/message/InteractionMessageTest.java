package com.melvabex.joke.message;

import android.view.View;

import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;

public class InteractionMessageTest extends AppTestSupport {

    @Test
    public void anotherUsersCommentReachesTheAuthorsInteractionMessages() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000017");
        // the other user comments on the article of 段子手小王 (13800000001)
        View page = openArticle(main, "a1").findViewById(android.R.id.content);
        waitFor(() -> texts(page).contains("哈哈哈，这个理由满分"));
        comment(page, "这个我服");
        waitFor(() -> texts(page).contains("这个我服"));

        // and logs out; the author logs in and opens the messages
        logOut(main);
        comeBack(main);
        logIn(main, "13800000001");
        View messages = tab(main, 3);
        waitFor(() -> texts(messages).contains("这个我服"));
    }
}
