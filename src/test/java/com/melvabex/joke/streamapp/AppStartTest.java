/*
 * Has two tests of the app's start. One waits for the home pager with its five category pages,
 * checks the category titles and the five bottom menus, and clicks each menu in turn, printing the
 * visible texts of the top activity. The other starts from a comment link and waits for the
 * comment detail screen to show a comment from the server.
 */
package com.melvabex.joke.streamapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.melvabex.joke.base.commonlibrary.widget.MainBottomTabView.MainBottomTabView;
import com.melvabex.joke.jokemodule.comment_detail.CommentDetailActivity;
import com.melvabex.joke.jokemodule.home.HomeViewPagerAdapter;
import com.melvabex.joke.server.JokeServer;
import com.melvabex.joke.streamapp.main.MainActivity;
import com.melvabex.joke.streamapp.splash.SplashActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The start job as a user meets it: the launcher's splash hands on to the main screen, whose
 * home tab shows the categories that the server holds. Run alone, it is the app's start command
 * and prints what each tab shows.
 */
public class AppStartTest extends AppTestSupport {

    @Test
    public void startsFromSplashToMainWithTheServersCategories() throws Exception {
        final MainActivity main = start();
        final View content = main.findViewById(android.R.id.content);
        // Returns null until the home adapter reports all five pages, so waitFor keeps polling
        // while the categories load.
        ViewPager home = waitFor(new Callable<ViewPager>() {
            @Override
            public ViewPager call() {
                for (ViewPager pager : find(content, ViewPager.class)) {
                    if (pager.getAdapter() instanceof HomeViewPagerAdapter && pager.getAdapter().getCount() == 5) {
                        return pager;
                    }
                }
                return null;
            }
        });
        assertNotNull(home);
        // texts joins shown, non-empty text views in view-tree order with " | ", which gives the
        // expected title string.
        String tabs = texts(find(content, MagicIndicator.class).get(0));
        assertEquals("关注 | 推荐 | 段子 | 趣图 | 视频", tabs);
        MainBottomTabView tabView = find(content, MainBottomTabView.class).get(0);
        // Child 1 of the bottom tab view holds the menu items, as tab() also assumes.
        ViewGroup menus = (ViewGroup) tabView.getChildAt(1);
        assertEquals(5, menus.getChildCount());
        for (int i = 0; i < menus.getChildCount(); i++) {
            // The main looper runs for 2 s after each click. The activity then on top may be one
            // that the tab opened rather than main, and only its texts are printed.
            menus.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Activity top = ActivityUtils.getTopActivity();
            System.out.println("tab " + i + " (" + top.getClass().getSimpleName() + "): " + texts(top.getWindow().getDecorView()));
        }
    }

    @Test
    public void aBrowserLinkToACommentOpensTheCommentsDetail() throws Exception {
        // The link goes to the splash like any start intent, so start still expects the main
        // screen next, and main then opens the comment detail.
        MainActivity main = start(new Intent(Intent.ACTION_VIEW, Uri.parse("melvabexjoke://open?articleId=a1&type=2&commentId=c1")));
        CommentDetailActivity detail = next(main, CommentDetailActivity.class);
        View page = detail.findViewById(android.R.id.content);
        // Waits until the comment text from the server stub appears.
        waitFor(() -> texts(page).contains("哈哈哈，这个理由满分"));
    }
}
