package com.melvabex.joke.streamapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvabex.joke.base.commonlibrary.widget.MainBottomTabView.MainBottomTabView;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.module.joke.JokeUIRouterHelper;
import com.melvabex.joke.dataAnalysis.log.ActionLogService;
import com.melvabex.joke.jokemodule.detail.JokeDetailActivity;
import com.melvabex.joke.dataAnalysis.log.LogService;
import com.melvabex.joke.login.login.view.LoginActivity;
import com.melvabex.joke.login.login.view.PhoneNumView;
import com.melvabex.joke.login.login.view.VerificationCodeView;
import com.melvabex.joke.mymodule.view.SettingActivity;
import com.melvabex.joke.server.JokeServer;
import com.melvabex.joke.streamapp.main.MainActivity;
import com.melvabex.joke.streamapp.splash.SplashActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the job tests share: the server stand-in that the app is pointed at, the app started from
 * its launcher, and waiting on the main thread while requests are answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMyApplication.class, qualifiers = "w360dp-h1600dp")
public abstract class AppTestSupport {

    protected static JokeServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new JokeServer(new File("stubs/server"));
        System.setProperty("joke.server", server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Builds and shows an activity, to be closed when the test ends. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Closes what the test opened: the app's statics (the activity list of utilcode, EventBus)
     * outlive a test, and a screen left open would be the next test's top activity.
     */
    @After
    public void closeActivities() {
        Collections.reverse(started);
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /** The controller of a screen that the test opened. */
    private static ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new IllegalArgumentException("not opened by the test: " + activity);
    }

    /**
     * Comes back to a screen that another one covered: it was stopped while the other showed, and
     * is restarted and resumed, as when the other finishes.
     */
    protected static void comeBack(Activity activity) {
        controllerOf(activity).pause().stop().restart().resume();
        idle();
    }

    /** Turns the device: the screen is built anew, as the system does on a configuration change. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T turn(T activity) {
        ActivityController<?> controller = controllerOf(activity).recreate();
        idle();
        return (T) controller.get();
    }

    /** Hands an intent to a single-task screen that is open already, as the system does. */
    protected static void newIntent(Activity activity, Intent intent) {
        controllerOf(activity).newIntent(intent);
        idle();
    }

    /** What a drawn frame runs, as the host draws none: each view computes its scroll. */
    protected static void frame(View root) {
        for (View view : find(root, View.class)) {
            view.computeScroll();
        }
        idle();
    }

    /** Runs the main thread until the condition holds, while the app's requests are answered. */
    protected static <T> T waitFor(Callable<T> condition) throws Exception {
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

    protected static <T extends View> List<T> find(View root, Class<T> type) {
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

    protected static String texts(View root) {
        StringBuilder text = new StringBuilder();
        for (TextView view : find(root, TextView.class)) {
            if (view.isShown() && view.getText().length() > 0) {
                text.append(text.length() > 0 ? " | " : "").append(view.getText());
            }
        }
        return text.toString();
    }

    /** From the launcher to the main screen, as the app starts. */
    protected static MainActivity start() throws Exception {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** From the splash, opened by this intent (the launcher's or a link's), to the main screen. */
    protected static MainActivity start(Intent launch) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        final Activity splash = launch(SplashActivity.class, launch);
        Intent next = waitFor(new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(splash).getNextStartedActivity();
            }
        });
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return launch(MainActivity.class, next);
    }

    /** The shown view with this text. */
    protected static TextView withText(View root, String text) {
        for (TextView view : find(root, TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text + " in " + texts(root));
    }

    /** The view of this id that is on the screen, where others of its id are off it. */
    protected static View onScreen(View root, int id) {
        for (View view : find(root, View.class)) {
            if (view.getId() == id && view.getGlobalVisibleRect(new Rect())) {
                return view;
            }
        }
        throw new AssertionError("none on the screen");
    }

    /** The row of this text in the list that is on the screen. */
    protected static View item(View content, String text) {
        View item = find(content, TextView.class).stream()
                .filter(view -> text.contentEquals(view.getText()) && view.getGlobalVisibleRect(new Rect())).findFirst().get();
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return item;
    }

    /** Opens a category of the home tab and waits for this joke of it. */
    protected static View category(MainActivity main, String name, final String joke) throws Exception {
        final View content = main.findViewById(android.R.id.content);
        click(withText(find(content, MagicIndicator.class).get(0), name));
        // the joke on the screen: the pager's scroll has ended on the category's loaded list
        waitFor(() -> {
            frame(content);
            return find(content, TextView.class).stream()
                    .anyMatch(view -> view.getText().toString().contains(joke) && view.getGlobalVisibleRect(new Rect()));
        });
        return content;
    }

    /** Opens the main screen's tab at this position. */
    protected static View tab(MainActivity main, int position) {
        View content = main.findViewById(android.R.id.content);
        ViewGroup menus = (ViewGroup) find(content, MainBottomTabView.class).get(0).getChildAt(1);
        click(menus.getChildAt(position));
        return content;
    }

    /** Logs in from the my tab by phone and the code that the server sent, and comes back. */
    protected static void logIn(MainActivity main, String mobile) throws Exception {
        View my = tab(main, 4);
        if (UserInfoServiceHelper.getInstance().isLogin()) {
            return; // an earlier test of the class logged in, and the app remembers it
        }
        LoginActivity login = requestCode(main, mobile);
        codeView(login).setText(server.lastCode(mobile));
        waitFor(() -> login.isFinishing());
        comeBack(main);
    }

    /** Opens the login screen from the my tab. */
    protected static LoginActivity openLogin(MainActivity main) throws Exception {
        click(withText(tab(main, 4), "登录/注册"));
        return next(main, LoginActivity.class);
    }

    /** Opens the login screen from the my tab and has a code sent to this number. */
    protected static LoginActivity requestCode(MainActivity main, String mobile) throws Exception {
        LoginActivity login = openLogin(main);
        View content = login.findViewById(android.R.id.content);
        find(content, PhoneNumView.class).get(0).getEtPhone().setText(mobile);
        click(content.findViewById(com.melvabex.joke.login.R.id.tv_login));
        VerificationCodeView code = codeView(login);
        waitFor(() -> code.isShown());
        return login;
    }

    protected static VerificationCodeView codeView(Activity login) {
        return find(login.findViewById(android.R.id.content), VerificationCodeView.class).get(0);
    }

    /** Logs out from the settings of the my tab, confirming the question; returns the settings. */
    protected static SettingActivity logOut(MainActivity main) throws Exception {
        click(tab(main, 4).findViewById(com.melvabex.joke.mymodule.R.id.rl_setting));
        SettingActivity settings = next(main, SettingActivity.class);
        click(settings.findViewById(com.melvabex.joke.mymodule.R.id.tv_exit));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        return settings;
    }

    /** Writes a comment in the dialog that the page's comment bar opens, and sends it. */
    protected static void comment(View page, String text) throws Exception {
        tap(page.findViewById(com.melvabex.joke.jokemodule.R.id.tv_publishcomment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.melvabex.joke.jokemodule.R.id.et_comment)).setText(text);
        click(dialog.findViewById(com.melvabex.joke.jokemodule.R.id.tv_submitComment));
    }

    /** WeChat, as the share and login stand-ins find it installed. */
    protected static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * Answers the picker that the activity opened, as the gallery would, with a photo of this
     * name (a copy of the server stand-in's picture); returns the photo.
     */
    protected static File pickPhoto(Activity activity, String name) throws Exception {
        File photo = new File(activity.getCacheDir(), name);
        Files.copy(new File("stubs/server/files/cat.png").toPath(), photo.toPath());
        Intent picker = waitFor(() -> shadowOf(activity).getNextStartedActivityForResult()).intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setDataAndType(Uri.fromFile(photo), "image/png"));
        idle();
        return photo;
    }

    /** The system's part for a service that the app binds: it runs in this process. */
    protected static void bindInProcess(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, type);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type),
                Robolectric.buildService(type, bind).create().get().onBind(bind));
    }

    /**
     * The system's part for the log service that the app starts: it runs, and binds the other one
     * in this process.
     */
    protected static void runLogService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = waitFor(() -> shadowOf(app).getNextStartedService());
        assertEquals(ActionLogService.class.getName(), started.getComponent().getClassName());
        bindInProcess(LogService.class);
        Robolectric.buildService(ActionLogService.class, started).create().startCommand(0, 1);
    }

    /** The data that the server answers to a GET, as any client would read it. */
    protected static JsonObject api(String pathAndQuery) throws Exception {
        return data(pathAndQuery).getAsJsonObject();
    }

    protected static JsonElement data(String pathAndQuery) throws Exception {
        URL url = new URL(System.getProperty("joke.server") + "/" + pathAndQuery);
        try (InputStream in = url.openStream()) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        }
    }

    /** Posts this JSON to the server as the logged-in user's other client would. */
    protected static void post(String path, String json) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("joke.server") + "/" + path).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.setRequestProperty("token", UserInfoServiceHelper.getInstance().getUserInfo().getToken());
        post.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        post.getInputStream().close();
    }

    /** Opens an article's detail, as the app's router does for a link to it. */
    protected static JokeDetailActivity openArticle(MainActivity main, String articleId) throws Exception {
        JokeUIRouterHelper.startJokeDetailActivity(main, articleId);
        return next(main, JokeDetailActivity.class);
    }

    /** A finger presses the view at this height, drags it to the other in steps of 100 and lets go. */
    protected static void drag(View view, int fromY, int toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        int step = toY > fromY ? 100 : -100;
        long time = now;
        for (int y = fromY + step; step > 0 ? y <= toY : y >= toY; y += step) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, time += 500, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, time + 500, MotionEvent.ACTION_UP, 100, toY, 0));
        idle();
    }

    /**
     * Touches the screen where the view is, as a finger would: the window's root gets the touch at
     * the view's middle, so a view of no size, or one under another, is missed.
     */
    protected static void tap(View view) throws Exception {
        // once the view stands still: a touch on moving content stops it rather than clicks
        final int[] at = new int[2];
        final int[] before = {-1, -1};
        waitFor(() -> {
            frame(view.getRootView());
            view.getLocationInWindow(at);
            boolean still = at[0] == before[0] && at[1] == before[1];
            before[0] = at[0];
            before[1] = at[1];
            return still;
        });
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Clicks a view and runs the main thread for a moment. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Starts the activity that the given activity started last, as the system would. */
    protected static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        Intent intent = waitFor(new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(from).getNextStartedActivity();
            }
        });
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }
}
