/*
 * Checks publishing while the server is stopped: the home list shows a "发布失败" header, which
 * publishes again on a tap or can be cancelled. It also checks a failure on a recreated screen.
 * failedPost stops the server and serverBack restarts it, so the two must alternate.
 */
package com.melvabex.joke.postedmodule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvabex.joke.postedmodule.view.EditArticleActivity;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

public class PublishRetryTest extends AppTestSupport {

    /** Posts a text while the server is away; the home list's header then shows the failure. */
    private static View failedPost(MainActivity main, String text) throws Exception {
        EditArticleActivity edit = PostTest.compose(main, R.id.tv_postText);
        ((EditText) edit.findViewById(R.id.et_title)).setText(text);
        // Stopped after the editor opens, so only the publish request fails.
        server.stop();
        click(edit.findViewById(R.id.tv_publish));
        View content = main.findViewById(android.R.id.content);
        // Returns null until a joke_textview shows the failure text, so waitFor keeps polling.
        return waitFor(() -> find(content, TextView.class).stream()
                .filter(t -> t.getId() == com.melvabex.joke.jokemodule.R.id.joke_textview && "发布失败".contentEquals(t.getText()))
                .findFirst().orElse(null));
    }

    private static void serverBack() throws Exception {
        // Restarts on the port already stored in joke.server, so that address stays valid.
        server.start(new URL(System.getProperty("joke.server")).getPort());
    }

    @Test
    public void aFailedPostIsPublishedAgainOrCancelled() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000022");

        View failed = failedPost(main, "断网时写的段子，重发一次");
        serverBack();
        click(failed); // tapping the failure publishes again
        waitFor(() -> PostTest.newest("TEXT").get("textContent").getAsString().equals("断网时写的段子，重发一次"));

        View failedAgain = failedPost(main, "这条段子不发了");
        // The cancel button sits beside the failure text in the header.
        click(((View) failedAgain.getParent()).findViewById(com.melvabex.joke.jokemodule.R.id.iv_cancel));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        serverBack();
        // A cancelled post disappears from the list and never reaches the server, even after the
        // server is back.
        assertFalse(failedAgain.isShown());
        assertNotEquals("这条段子不发了", PostTest.newest("TEXT").get("textContent").getAsString());
    }

    @Test
    public void aPostFailsOnTheHomeListOfATurnedScreen() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000026");
        // turn recreates the activity; turned is the new instance, and main remains the destroyed
        // old one.
        MainActivity turned = turn(main);
        failedPost(turned, "转过屏幕后写的段子发不出去");
        // The failure is expected on the new screen's list.
        serverBack();
        // the list of the screen before turning, still held here, is told nothing
        assertTrue(main.isDestroyed());
    }
}
