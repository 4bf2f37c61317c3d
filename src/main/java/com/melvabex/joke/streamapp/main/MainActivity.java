/*
 * Hosts the main fragment, links it with a MainPresenter and handles app-wide duties: push launch
 * intents, the notify and permission-guide dialogs, double-back exit, QQ share results, foreground
 * and background logging, and the Qiniu anti-theft URL setting. That setting is applied from
 * cached config at start and again on each GetConfigureSuccessEvent. The EventBus subscription and
 * the app status listener are set up in createMVPFragment and released in onDestroy. Push intents
 * are parsed before super.onCreate on a cold start, and in onNewIntent when the activity already
 * exists.
 */
package com.melvabex.joke.streamapp.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.baselibrary.utils.AppStatusManager;
import com.melvabex.joke.baselibrary.utils.qiniuStamp.QiniuTimestampUrlUtils;
import com.melvabex.joke.componentservice.db.table.Config;
import com.melvabex.joke.componentservice.event.GetConfigureSuccessEvent;
import com.melvabex.joke.componentservice.module.browsephoto.BrowsePhotoService;
import com.melvabex.joke.componentservice.module.config.ConfigServiceHelper;
import com.melvabex.joke.componentservice.module.joke.PullAutoPlayListener;
import com.melvabex.joke.componentservice.module.my.MyServiceHelper;
import com.melvabex.joke.componentservice.module.share.ShareService;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.streamapp.AppSPManager;
import com.melvabex.joke.streamapp.MainActionLog;
import com.melvabex.joke.streamapp.NotifyDialog;
import com.melvabex.joke.streamapp.PermissionGuideDialog;
import com.melvabex.joke.streamapp.getui.PushMessageHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseMvpActivity<MainFragment> implements PullAutoPlayListener {
    /**
     * Window in milliseconds within which a second back press exits the app.
     */
    private static final long EXIT_TIME = 2 * 1000;

    /**
     * Assigned only in createMVPFragment; the dialogs built in showNotifyDialog and
     * showPermissionDialog receive this reference.
     */
    private Activity act;
    private String TAG = MainActivity.class.getSimpleName();
    private long mLastBackPressTime;
    private NotifyDialog notifyDialog;
    private PermissionGuideDialog permissionGuideDialog;

    /**
     * Created at the start of onCreate, so it already exists whenever onNewIntent runs on this
     * instance.
     */
    PushMessageHandler mPushMessageHandler;
    private Utils.OnAppStatusChangedListener appStatusListener;



    /*************************************************************************************************
     * @Func:           生命周期
     ************************************************************************************************/

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //解析推送跳转内容
        mPushMessageHandler = new PushMessageHandler(this);
        Intent intent = getIntent();
        // True only for goto_detail, so only a cold start from a notification tap sets app status
        // 1 and logs the cold-boot event with the article id.
        boolean status = mPushMessageHandler.handlePushMessage(intent);

        if (status) {
            AppStatusManager.getInstance().setAppStatus(1);
            String articleId = intent.getStringExtra("articleId");
            MainActionLog.coldBooTNotification(articleId);
        }
        // The push intent is handled before super.onCreate, so the detail screen start is issued
        // before the base activity's own setup.
        super.onCreate(savedInstanceState);

        judgeLocalHasUserId();
    }

    /**
     * Runs with the fragment from createMVPFragment. When the notify dialog is shown, the version
     * check is skipped for this launch.
     */
    @Override
    protected void init(@Nullable Bundle savedInstanceState, MainFragment fragment) {
        //1.创建p层
        MainPresenter mMainPresenter = new MainPresenter();
        //2.p跟v互相绑定
        mMainPresenter.setView(fragment);
        fragment.setPresenter(mMainPresenter);

        //3.初始化SketchBrowsePhoto
        initBrowsePhotoSketch();

        //4.判断是否弹窗通知栏
        if (!showNotifyDialog()) {
            //5.检查更新
            MyServiceHelper.getInstance().checkVersionUpdate();
        }

    }

    /**
     * 显示通知栏弹框
     */
    private boolean showNotifyDialog() {
        // Shown whenever the stored flag is set; a single dialog instance is reused across calls.
        if (AppSPManager.getShowNotifyDialog()) {
            if (notifyDialog == null) {
                notifyDialog = new NotifyDialog(act);
            }
            notifyDialog.showDialog();
            return true;
        }
        return false;
    }

    /**
     * Besides creating the fragment, this sets act, registers on EventBus (undone in onDestroy),
     * applies the cached Qiniu config and installs the app status listener.
     */
    @Override
    protected MainFragment createMVPFragment() {
        act = this;

        //注册订阅者
        EventBus.getDefault().register(this);

        //初始化是否启用七牛防盗链
        initQiuTheftEnable();

        //初始化日志统计
        initLogService();

        return new MainFragment();
    }

    private void initLogService() {
        // Logs each switch of the whole app to foreground or background; the listener is kept so
        // onDestroy can unregister it.
        appStatusListener = new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                MainActionLog.switchAppToForeground();
            }

            @Override
            public void onBackground(Activity activity) {
                MainActionLog.switchAppToBackground();
            }
        };
        AppUtils.registerAppStatusChangedListener(appStatusListener);
    }

    /**
     * 显示权限指引弹窗
     */
    private boolean showPermissionDialog() {

        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            LogUtils.iTag(TAG, "已经授权");
            return false;
        }
        if (AppSPManager.getCountPermissionGuide() > 0) {
            LogUtils.iTag(TAG, "没有达到显示条件");
            return false;
        } else {
            LogUtils.iTag(TAG, "显示");
            if (permissionGuideDialog == null) {
                permissionGuideDialog = new PermissionGuideDialog(act);
            }
            permissionGuideDialog.showDialog();
            //显示次数加一
            AppSPManager.setCountPermissionGuide(AppSPManager.getCountPermissionGuide() + 1);
            return true;
        }

    }

    /**************************************************************************************
     * 静态方法，启动主界面
     *
     * @param context
     * @param articleId  关联的文章id
     * @param actionType goto_detail(跳转文章详情)/browser_goto_detail(浏览器跳转文章详情)/browser_comment_detail(跳转评论详情)
     * @param commentId  关联的评论id
     **************************************************************************************/
    public static void startActivity(Context context) {
        // The context argument is not used here.
        ActivityUtils.startActivity(MainActivity.class);
    }

    /**
     * Puts the three values under the extra keys that handlePushMessage reads; null values are
     * stored as given.
     */
    public static void startActivity(Context context, String articleId, String actionType, String commentId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("actionType", actionType);
        intent.putExtra("commentId", commentId);
        ActivityUtils.startActivity(intent);
    }


    /**************************************************************************************
     * fragment
     **************************************************************************************/
    public MainFragment getFragment() {
        return getCurrentFragment();
    }





    /*************************************************************************************************
     * @Func:           按键相关
     ************************************************************************************************/
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The result is ignored, so a goto_detail on a running app opens the article without
        // setting app status or logging a cold start.
        mPushMessageHandler.handlePushMessage(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is handled; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // When no child consumes the key, two presses within EXIT_TIME exit. A press at 10000
            // ms stores the time and shows the toast; one at 11500 ms (1500 < 2000) exits; one at
            // 12500 ms would show the toast again. mLastBackPressTime starts at 0, so the first
            // press always shows the toast.
            if (!dispatchOnKeyDownEvent(keyCode, event)) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - mLastBackPressTime < EXIT_TIME) {
                    MainActionLog.switchAppToBackground();
                    exitApp();
                } else {
                    ToastUtils.showShort("再按一次退出应用");
                    mLastBackPressTime = currentTime;
                }
            }

            // Back is consumed in every branch, so the default back handling never finishes this
            // activity.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes the listed activities from last to first, then ends the process with System.exit
     * after a 100 ms delay posted on the current thread's Handler.
     */
    private void exitApp() {
        List<Activity> activityList = ActivityUtils.getActivityList();
        for (int i = activityList.size() - 1; i >= 0; i--) {

            Activity activity = activityList.get(i);
            activity.finish();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //QQ分享回调
        ShareService shareService = (ShareService) Router.getInstance().getService(ShareService.class.getSimpleName());
        // The share service is looked up by its class's simple name; if none is registered, the
        // result is dropped.
        if (shareService != null) {
            shareService.initQQshareCallBack(this, requestCode, resultCode, data);
        }
    }



    /*************************************************************************************************
     * @Func:           事件监听
     ************************************************************************************************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消对所有事件的订阅
        EventBus.getDefault().unregister(this);
        if (appStatusListener != null) {
            AppUtils.unregisterAppStatusChangedListener(appStatusListener);
            appStatusListener = null;
        }
    }



    /*************************************************************************************************
     * @Func:           列表相关
     ************************************************************************************************/
    @Override
    public boolean canPullAutoPlay() { //是否可以控制视频自动播放逻辑处理
        // Auto-play is allowed unless the permission guide dialog exists and is currently showing.
        if (permissionGuideDialog == null) return true;
        return !permissionGuideDialog.isShowing();
    }


    /*************************************************************************************************
     * @Func:           EventBus Method
     ************************************************************************************************/
    @Subscribe()
    public void onGetConfigureSuccessEvent(GetConfigureSuccessEvent event) {
        // Reapplies the Qiniu setting with freshly received config, replacing the values applied
        // from the cached config at start.
        Config config = event.getConfig();
        initQiuTheftEnable(config);
    }

    /*************************************************************************************************
     * @Func:           Init SDK
    ************************************************************************************************/
    private void initQiuTheftEnable() {
        Config config = ConfigServiceHelper.getConfig();
        initQiuTheftEnable(config);
    }

    private void initQiuTheftEnable(Config config) {
        // A null config leaves the Qiniu utility as it was.
        if (config == null) return;

        LogUtils.iTag(TAG, "getQiniu_theft_enable::" + config.getQiniu_theft_enable());
        // Only the value 2 enables it. The effective time is converted from seconds to
        // milliseconds with a long multiply, so 3600 becomes 3600000.
        boolean enable = config.getQiniu_theft_enable() == 2;
        long secondTime = config.getQiniu_effective_time() * 1000L;

        QiniuTimestampUrlUtils.getInstance().init(enable, secondTime);
    }

    private void initBrowsePhotoSketch() {
        BrowsePhotoService browsePhotoService = (BrowsePhotoService) Router.getInstance().getService(BrowsePhotoService.class.getSimpleName());
        // Skipped silently when no BrowsePhotoService is registered with the router.
        if (browsePhotoService != null) {
            browsePhotoService.initSketch();
        }
    }

    /**
     * Only logs whether a user id is stored locally; null and empty both count as absent.
     */
    private void judgeLocalHasUserId() {
        String userId = UserInfoServiceHelper.getInstance().getUserId();
        if (ObjectUtils.isEmpty(userId)) {
            LogUtils.i("本地没有UserId");
            MainActionLog.localNoHasUserId();
        } else {
            LogUtils.i("本地有UserId");
            MainActionLog.localHasUserId();
        }
    }


}
