/*
 * Supplies MainBottomTabView with the five bottom tabs of the main screen: for each position it
 * inflates a menu view and gets a content fragment from component services, found through Router
 * or the service helpers. Every click first passes through interceptClick, which can consume it:
 * message and post require login, a repeated home tap posts a refresh event, and post opens a
 * posting dialog instead of showing a page. Choosing a tab marks it selected, plays its SVGA
 * animation decoded from a raw resource, logs the switch and refreshes unread counts, while
 * unchoosing hides that animation. lastChooseTabPosition links these steps, because interceptClick
 * reads what onTabMenuChoosed last wrote.
 */
package com.melvabex.joke.streamapp.main;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luojilab.component.componentlib.router.Router;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.melvabex.joke.base.commonlibrary.widget.MainBottomTabView.MainBottomTabView;
import com.melvabex.joke.componentservice.event.HomeAutoRefreshEvent;
import com.melvabex.joke.componentservice.module.config.ConfigService;
import com.melvabex.joke.componentservice.module.discover.DiscoverServiceHelper;
import com.melvabex.joke.componentservice.module.joke.JokeService;
import com.melvabex.joke.componentservice.module.message.MessageServiceHelper;
import com.melvabex.joke.componentservice.module.my.MyServiceHelper;
import com.melvabex.joke.componentservice.module.post.PostService;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.module.userinfo.UserUIRouterHelper;
import com.melvabex.joke.streamapp.MainActionLog;
import com.melvabex.joke.streamapp.R;

import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class MainTabAdapter extends MainBottomTabView.Adapter<View> {
    /**
     * Positions 0 to 4 match the count of 5 returned by getTabCount and select the cases in every
     * switch below.
     */
    public static final int HOME_POSITION = 0;
    public static final int DISCOVER_POSITION = 1;
    public static final int POST_POSITION = 2;
    public static final int MESSAGE_POSITION = 3;
    public static final int MY_POSITION = 4;

    /**
     * Stays -1 until the first onTabMenuChoosed call, so a login redirect before any tab was
     * chosen passes -1 to switchFragment.
     */
    private int lastChooseTabPosition = -1;


    /**
     * Cast to MainActivity in interceptClick and gotoLoginActivity and to Activity for the post
     * dialog, so it must be the MainActivity instance.
     */
    private Context mContext;

    public MainTabAdapter(Context context) {
        this.mContext = context;
    }
    /**
     * Both are children of the message tab menu (iv_message and red_point), set only when
     * createTabMenu builds position 3, and null before that.
     */
    private View msgItemView;
    private View redPoint;
    /**
     * Set when the home menu is inflated; interceptClick and onTabMenuUnchoosed dereference it, so
     * the home menu must be created before either runs.
     */
    private View mHomeItemView;

    @Override
    protected Fragment createTabContent(int position) {

        // Stays null for POST_POSITION and unknown positions, so the post tab has no content page.
        Fragment fragment = null;

        switch (position) {
            case HOME_POSITION:
                // Services are registered under their interface's simple class name. When
                // JokeService is absent, home falls back to an empty Fragment, while the other
                // tabs get no such fallback.
                JokeService jokeService = (JokeService) Router.getInstance().getService(JokeService.class.getSimpleName());
                if (jokeService != null) {
                    fragment = jokeService.getHomeFragment();
                } else {
                    fragment = new Fragment();
                }
                break;
            case DISCOVER_POSITION:
                fragment = createDiscoverFragment();
                break;
            case POST_POSITION:
                break;
            case MESSAGE_POSITION:
                fragment = createMessageFragment();
                break;
            case MY_POSITION:
                fragment = MyServiceHelper.getInstance().getMyFragment();
                break;
            default:
                break;
        }
        return fragment;
    }

    private Fragment createMessageFragment() {
        return MessageServiceHelper.getInstance().getMessageFragment();
    }

    private Fragment createDiscoverFragment() {
        return DiscoverServiceHelper.getInstance().getDiscoverFragment();
    }

    @Override
    protected int getTabCount() {
        // Must agree with the five position constants above.
        return 5;
    }

    /**
     * Returning true consumes the click so the base adapter does not switch tabs; returning false
     * lets the switch proceed. The checks run in order: login, then repeated home, then post.
     */
    @Override
    protected boolean interceptClick(final int position) {
        // Example: with discover (1) shown and the user logged out, tapping message (3) opens
        // login, calls switchFragment(1) to keep discover visible, and returns true.
        if ((position == MESSAGE_POSITION || position == POST_POSITION) && !UserInfoServiceHelper.getInstance().isLogin()) {
            gotoLoginActivity(position);
            MainActivity mainActivity = (MainActivity) mContext;
            if (!ObjectUtils.isEmpty(mainActivity) && !ObjectUtils.isEmpty(mainActivity.getFragment())) {
                mainActivity.getFragment().switchFragment(lastChooseTabPosition);
            }
            return true;
        }

        // A home tap while home is already chosen refreshes the feed instead of switching, and
        // restores the plain home icon by hiding ll_home_refresh and showing ll_home.
        if (position == HOME_POSITION && lastChooseTabPosition == HOME_POSITION) {
            EventBus.getDefault().post(new HomeAutoRefreshEvent());
            mHomeItemView.findViewById(R.id.ll_home_refresh).setVisibility(View.GONE);
            mHomeItemView.findViewById(R.id.ll_home).setVisibility(View.VISIBLE);
            return true;
        }

        // Every path through this block returns true, so the post tab is never switched to, even
        // when neither service is registered.
        if (position == POST_POSITION) {
            ConfigService configService = (ConfigService) Router.getInstance().getService(ConfigService.class.getSimpleName());
            if (configService != null) {
                // When ConfigService is absent, the prohibition check is skipped and the flow goes
                // straight to PostService.
                boolean isForbidenPost = configService.getConfig().getArticle_prohibit_text();
                if (isForbidenPost) {
                    ToastUtils.showShort("暂不支持发帖");
                    return true;
                }
            }
            PostService postService = (PostService) Router.getInstance().getService(PostService.class.getSimpleName());
            if (postService != null) {
                if (postService.isPublishing()) {
                    // 帖子正在发布
                    ToastUtils.showShort(mContext.getResources().getString(R.string.post_article_ispublish));
                } else {
                    // Needs an Activity to host the dialog, which is why mContext is cast.
                    postService.postDialog((Activity) mContext);
                }
            }
            return true;
        }

        // Discover, my, and home taps coming from another tab are not intercepted.
        return false;
    }

    /**
     * 创建tab数据
     */
    @Override
    protected View createTabMenu(int position, FrameLayout container) {

        View view = null;
        switch (position) {
            case HOME_POSITION:
                // Passing container with attachToRoot false gives the view the container's layout
                // params but leaves attaching to the caller. Unknown positions return null.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_main_bottom_menu, container, false);
                mHomeItemView = view;
                break;
            case DISCOVER_POSITION:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_discover_bottom_menu, container, false);
                break;
            case POST_POSITION:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_post_bottom_menu, container, false);
                break;
            case MESSAGE_POSITION:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_message_bottom_menu, container, false);
                // Caches the message icon and red dot so outside code can update them through the
                // getters.
                setMsgItemView(view);
                setMsgRedPoint(view);
                break;
            case MY_POSITION:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_my_bottom_menu, container, false);
                break;
            default:
                break;
        }

        return view;
    }



    @Override
    protected void onTabMenuChoosed(final int position, View view) {
        // Also updates lastChooseTabPosition below, which is how interceptClick later detects a
        // repeated home tap.
        view.setSelected(true);

        // Runs on each choice except the message tab itself.
        dealUnReadMsgCount(position);
        lastChooseTabPosition = position;

        showSwitchAnim(position, view);

        switchTabLog(position);

        JokeService jokeService = (JokeService) Router.getInstance().getService(JokeService.class.getSimpleName());
        if (jokeService != null) {
            // Runs on every tab choice, not only home, whenever JokeService is registered.
            jokeService.refreshAttentionUnread();
        }
    }

    /**
     * Configures iv_anim to play once and keep its last frame (FillMode.Forward, clearsAfterStop
     * false), and creates a new SVGAParser on each call. The post position plays nothing.
     */
    private void showSwitchAnim(int position, View view) {
        final SVGAImageView iv = view.findViewById(R.id.iv_anim);
        iv.setFillMode(SVGAImageView.FillMode.Forward);
        iv.setLoops(1);
        iv.setClearsAfterStop(false);
        SVGAParser svgaParser = new SVGAParser(mContext);
        // The string is a key that dealSvga maps to a raw resource, not a network address.
        String url;
        switch (position) {
            case HOME_POSITION:
                url = "tabbar_dynamic_home_sel";
                dealSvga(svgaParser, url, iv);
                break;
            case DISCOVER_POSITION:
                url = "tabbar_dynamic_found_sel";
                dealSvga(svgaParser, url, iv);
                break;
            case POST_POSITION:
                break;
            case MESSAGE_POSITION:
                url = "tabbar_dynamic_message_sel";
                dealSvga(svgaParser, url, iv);
                break;
            case MY_POSITION:
                url = "tabbar_dynamic_personal_sel";
                dealSvga(svgaParser, url, iv);
                break;
            default:
                break;
        }
        LogUtils.i("AnimatedDrawable2 , setController");
    }

    /**
     * Matches the key against four known names, opens the matching raw resource and decodes it
     * asynchronously. Any other key does nothing. The trailing true asks the parser to close the
     * stream after decoding.
     */
    private void dealSvga(SVGAParser svgaParser, String url, final SVGAImageView iv) {
        InputStream inputStream;
        if (url.equals("tabbar_dynamic_home_sel")) {
            inputStream = mContext.getResources().openRawResource(R.raw.tabbar_dynamic_home_sel);
            svgaParser.decodeFromInputStream(inputStream, "tabbar_dynamic_home_sel.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    // An empty dynamic entity plays the animation as stored, with no replaced
                    // images or text.
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                    iv.setImageDrawable(drawable);
                    // iv is final because the callback may run after this method returns. The view
                    // becomes visible only once decoding succeeds, and on error it is left
                    // unchanged.
                    iv.startAnimation();
                    iv.setVisibility(View.VISIBLE);
                }
                @Override
                public void onError() {

                }
            }, true);
        } else if (url.equals("tabbar_dynamic_found_sel")) {
            inputStream = mContext.getResources().openRawResource(R.raw.tabbar_dynamic_found_sel);
            svgaParser.decodeFromInputStream(inputStream, "tabbar_dynamic_found_sel", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                    iv.setImageDrawable(drawable);
                    iv.startAnimation();
                    iv.setVisibility(View.VISIBLE);
                }
                @Override
                public void onError() {

                }
            }, true);
        } else if (url.equals("tabbar_dynamic_message_sel")) {
            inputStream = mContext.getResources().openRawResource(R.raw.tabbar_dynamic_message_sel);
            svgaParser.decodeFromInputStream(inputStream, "tabbar_dynamic_message_sel.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                    iv.setImageDrawable(drawable);
                    iv.startAnimation();
                    iv.setVisibility(View.VISIBLE);
                }
                @Override
                public void onError() {

                }
            }, true);
        } else if (url.equals("tabbar_dynamic_personal_sel")) {
            inputStream = mContext.getResources().openRawResource(R.raw.tabbar_dynamic_personal_sel);
            svgaParser.decodeFromInputStream(inputStream, "tabbar_dynamic_personal_sel", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                    iv.setImageDrawable(drawable);
                    iv.startAnimation();
                    iv.setVisibility(View.VISIBLE);
                }
                @Override
                public void onError() {

                }
            }, true);
        }
    }

    /**
     * Hides the animation view, which would otherwise keep showing the retained last frame on a
     * tab that is no longer selected. All four animated tabs use the same iv_anim id.
     */
    private void dismissSwitchAnim(int position, View view) {
        SVGAImageView iv = null;
        switch (position) {
            case HOME_POSITION:
                iv = view.findViewById(R.id.iv_anim);
                break;
            case DISCOVER_POSITION:
                iv = view.findViewById(R.id.iv_anim);
                break;
            case POST_POSITION:
                break;
            case MESSAGE_POSITION:
                iv = view.findViewById(R.id.iv_anim);
                break;
            case MY_POSITION:
                iv = view.findViewById(R.id.iv_anim);
                break;
            default:
                break;
        }
        iv.setVisibility(View.GONE);
    }

    /**
     * Post and unknown positions are not logged.
     */
    private void switchTabLog(int position) {
        switch (position) {
            case HOME_POSITION:
                MainActionLog.switchToHomeFragment();
                break;

            case DISCOVER_POSITION:
                MainActionLog.switchToDiscoverFragment();
                break;

            case MESSAGE_POSITION:
                MainActionLog.switchToMessageFragment();
                break;

            case MY_POSITION:
                MainActionLog.switchToMyFragment();
                break;

            default:
                break;
        }
    }

    /**
     * Only the message tab marks the fragment with setGotoLogin(true) before opening login; post
     * just opens the login screen.
     */
    private void gotoLoginActivity(int position) {
        MainActivity mainActivity = (MainActivity) mContext;
        if (position == MESSAGE_POSITION) {
            if (!ObjectUtils.isEmpty(mainActivity) && !ObjectUtils.isEmpty(mainActivity.getFragment())) {
                mainActivity.getFragment().setGotoLogin(true);
            }
        }
        UserUIRouterHelper.startLoginActivity(mContext);
    }

    @Override
    protected void onTabMenuUnchoosed(int position, View view) {
        view.setSelected(false);

        // 0 is HOME_POSITION. Leaving home resets its icon the same way a repeated home tap does.
        if (position == 0) {
            mHomeItemView.findViewById(R.id.ll_home_refresh).setVisibility(View.GONE);
            mHomeItemView.findViewById(R.id.ll_home).setVisibility(View.VISIBLE);
        }

        dismissSwitchAnim(position, view);
    }

    public View getMsgItemView() {
        return msgItemView;
    }

    /**
     * Stores the iv_message child of the given tab view, not the view itself.
     */
    public void setMsgItemView(View msgItemView) {
        this.msgItemView = msgItemView.findViewById(R.id.iv_message);
    }

    public View getMsgRedPoint() {
        return redPoint;
    }

    /**
     * Stores the red_point child of the given message tab view.
     */
    public void setMsgRedPoint(View msgItemView) {
        this.redPoint = msgItemView.findViewById(R.id.red_point);
    }


    /**
     * Requests a fresh unread count whenever a tab other than message is chosen. Example: choosing
     * discover (1) sends the request, and choosing message (3) returns early.
     */
    private void dealUnReadMsgCount(int choose) {
        if (choose == MESSAGE_POSITION) {
            return;
        }
        MessageServiceHelper.getInstance().getUnReadMsgCountReq();
    }
}
