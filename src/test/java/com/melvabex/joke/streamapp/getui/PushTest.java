package com.melvabex.joke.streamapp.getui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.igexin.sdk.GTIntentService;
import com.melvabex.joke.jokemodule.detail.JokeDetailActivity;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

public class PushTest extends AppTestSupport {

    @Test
    public void aPushShowsANotificationThatOpensTheArticle() throws Exception {
        start();
        String payload = "{\"title\":\"新段子\",\"content\":\"老师问我为什么迟到\",\"actionType\":\"goto_detail\",\"articleId\":\"a1\"}";
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MyIntentService.class)
                .putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.ACTION_MESSAGE_DATA)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8));
        Robolectric.buildIntentService(MyIntentService.class, push).create().handleIntent();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新段子", shadowOf(notification).getContentTitle().toString());

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity main = launch(MainActivity.class, open);
        JokeDetailActivity detail = next(main, JokeDetailActivity.class);
        View page = detail.findViewById(android.R.id.content);
        waitFor(() -> texts(page).contains("老师：你为什么迟到？"));
    }
}
