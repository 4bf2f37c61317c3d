package com.melvabex.joke.message;

import android.view.View;

import com.melvabex.joke.jokemodule.comment_detail.CommentDetailActivity;
import com.melvabex.joke.jokemodule.detail.JokeDetailActivity;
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
        // and, from another client, likes his comment under a photo
        post("api/v2/comment/upComment?commentId=c3", "");

        // and logs out; the author logs in and opens the messages
        logOut(main);
        comeBack(main);
        logIn(main, "13800000001");
        View messages = tab(main, 3);
        waitFor(() -> texts(messages).contains("这个我服"));

        // a tap on the like opens the liked comment's detail, and its original the article
        tap(item(messages, "猫：在想晚饭吃什么"));
        CommentDetailActivity detail = next(main, CommentDetailActivity.class);
        View comment = detail.findViewById(android.R.id.content);
        waitFor(() -> texts(comment).contains("这只猫在思考猫生"));
        tap(comment.findViewById(com.melvabex.joke.jokemodule.R.id.Rl_look_original));
        View article = next(detail, JokeDetailActivity.class).findViewById(android.R.id.content);
        waitFor(() -> texts(article).contains("这只猫在思考猫生"));
    }
}
