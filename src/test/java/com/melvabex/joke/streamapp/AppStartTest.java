package com.melvabex.joke.streamapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.melvabex.joke.base.commonlibrary.widget.MainBottomTabView.MainBottomTabView;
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
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApplication.class)
public class AppStartTest {

    static JokeServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new JokeServer(new File("stubs/server"));
        System.setProperty("joke.server", server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main thread until the condition holds, while the app's requests are answered. */
    static <T> T waitFor(Callable<T> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static String texts(View root) {
        StringBuilder text = new StringBuilder();
        for (TextView view : find(root, TextView.class)) {
            if (view.isShown() && view.getText().length() > 0) {
                text.append(text.length() > 0 ? " | " : "").append(view.getText());
            }
        }
        return text.toString();
    }

    /** From the launcher to the main screen, as the app starts. */
    static MainActivity start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        final Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = waitFor(new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(splash).getNextStartedActivity();
            }
        });
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        return main.get();
    }

    @Test
    public void startsFromSplashToMainWithTheServersCategories() throws Exception {
        final MainActivity main = start();
        final View content = main.findViewById(android.R.id.content);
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
        String tabs = texts(find(content, MagicIndicator.class).get(0));
        assertEquals("关注 | 推荐 | 段子 | 趣图 | 视频", tabs);
        MainBottomTabView tabView = find(content, MainBottomTabView.class).get(0);
        ViewGroup menus = (ViewGroup) tabView.getChildAt(1);
        assertEquals(5, menus.getChildCount());
        for (int i = 0; i < menus.getChildCount(); i++) {
            menus.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Activity top = ActivityUtils.getTopActivity();
            System.out.println("tab " + i + " (" + top.getClass().getSimpleName() + "): " + texts(top.getWindow().getDecorView()));
        }
    }
}
