/*
 * Runs the push flow end to end: an intent shaped like the push SDK's data message is handed to
 * the app's push service, and the notification it posts is then opened to reach the article's
 * detail page. A second test turns the settings page's push switch off and checks that the value
 * holds when the page is opened again. It then turns system notifications off and checks that
 * switching push on sends the user to the app's notification settings, and that the switch falls
 * back to off on return.
 */
package com.melvabex.joke.streamapp.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.igexin.sdk.GTIntentService;
import com.kyleduo.switchbutton.SwitchButton;
import com.melvabex.joke.jokemodule.detail.JokeDetailActivity;
import com.melvabex.joke.mymodule.view.SettingActivity;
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
        // actionType goto_detail with articleId a1 is what should route the notification to
        // article a1; the title is the only payload field asserted directly.
        String payload = "{\"title\":\"新段子\",\"content\":\"老师问我为什么迟到\",\"actionType\":\"goto_detail\",\"articleId\":\"a1\"}";
        // The extras match the stub's onHandleIntent: ACTION_MESSAGE_DATA sends the payload bytes
        // to onReceiveMessageData as a GTTransmitMessage, with task and message ids left null.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MyIntentService.class)
                .putExtra(GTIntentService.EXTRA_ACTION, GTIntentService.ACTION_MESSAGE_DATA)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8));
        // handleIntent runs onHandleIntent on the test thread, so the notification is already
        // posted by the next lines.
        Robolectric.buildIntentService(MyIntentService.class, push).create().handleIntent();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // With no notification posted, get(0) throws and the test fails there.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新段子", shadowOf(notification).getContentTitle().toString());

        // The intent inside the notification's PendingIntent is launched directly, standing in for
        // a tap on the notification.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity main = launch(MainActivity.class, open);
        JokeDetailActivity detail = next(main, JokeDetailActivity.class);
        View page = detail.findViewById(android.R.id.content);
        // The expected text is the article's own content, not the payload's, so passing shows the
        // page loaded article a1.
        waitFor(() -> texts(page).contains("老师：你为什么迟到？"));
    }

    @Test
    public void thePushSwitchOfTheSettingsIsKeptAndAsksForNotifications() throws Exception {
        MainActivity main = start();
        SwitchButton push = pushSwitch(main);
        assertTrue(push.isChecked());
        push.setChecked(false);
        ((Activity) push.getContext()).finish();
        // The settings page is closed before pushSwitch opens a fresh one, so the check below
        // reads the stored value rather than the old widget.
        comeBack(main);
        assertFalse(pushSwitch(main).isChecked());

        // with notifications off, switching on leads to the system's notification settings instead
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Makes the notification manager report notifications as disabled for the app.
        shadowOf(manager).setNotificationsEnabled(false);
        SwitchButton again = pushSwitch(main);
        again.setChecked(true);
        Activity settings = (Activity) again.getContext();
        // The switch's context is the settings activity, so that is where the started intent is
        // looked for.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
        comeBack(settings);
        // Notifications are still off on return, so the switch is expected to have reverted.
        assertFalse(again.isChecked());
    }

    /**
     * Each call opens a new SettingActivity from the fifth tab (index 4) and returns its push
     * switch.
     */
    private static SwitchButton pushSwitch(MainActivity main) throws Exception {
        click(tab(main, 4).findViewById(com.melvabex.joke.mymodule.R.id.rl_setting));
        SettingActivity settings = next(main, SettingActivity.class);
        return settings.findViewById(com.melvabex.joke.mymodule.R.id.btn_content_push);
    }
}
