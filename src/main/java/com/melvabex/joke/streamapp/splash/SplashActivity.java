/*
 * Launch screen that, after a 100 ms delay, logs a start event, asks for runtime permissions on
 * the first launch only, then prepares the device id, token and remote config and opens
 * MainActivity before finishing itself. When the screen is opened by an ACTION_VIEW link, the
 * query parameters read in dealAction decide whether MainActivity opens an article detail, a
 * comment detail or its default page. A launcher intent that arrives while this activity is not
 * the task root just closes the splash, so the task that already exists is reused.
 */
package com.melvabex.joke.streamapp.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.baselibrary.base.BaseActivity;
import com.melvabex.joke.baselibrary.utils.AppStatusManager;
import com.melvabex.joke.baselibrary.utils.NightAndStatusUtils;
import com.melvabex.joke.componentservice.db.table.ActionLog;
import com.melvabex.joke.componentservice.http.HeaderUtils;
import com.melvabex.joke.componentservice.module.config.ConfigService;
import com.melvabex.joke.componentservice.module.dataAnalysis.DataAnalysisServiceHelper;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.streamapp.AppSPManager;
import com.melvabex.joke.streamapp.MainActionLog;
import com.melvabex.joke.streamapp.R;
import com.melvabex.joke.streamapp.main.MainActivity;
import com.melvabex.joke.streamapp.util.PushNotificationManager;

import io.reactivex.functions.Consumer;

public class SplashActivity extends BaseActivity {
    private RxPermissions rxPermissions;
    private Activity act;
    private String articleId, type,commentId;
    /**
     * Values of the link's skip-type parameter. Any other value, including null when there was no
     * link, falls through to the plain main screen.
     */
    private final String TYPE_ARTICLE = "1", TYPE_COMMENT = "2";

    @Override
    protected int getLayoutId() {
        act = this;
        // act is stored here so the permission callback in applyPermission can pass it to
        // shouldShowRequestPermissionRationale.
        NightAndStatusUtils.getInstance().initSplashStatusBar();
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.i("onCreate");
        // The status is set before super.onCreate, so it is already in place when the base class's
        // creation code runs.
        AppStatusManager.getInstance().setAppStatus(1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean setImmersionBar() {
        return false;
    }

    @Override
    public boolean setAllowUseNightMode() {
        return false;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Guards against a second launch from the icon while the app's task is still alive;
        // without it the whole startup flow would run again on top of that task.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;//finish()之后该活动会继续执行后面的代码，加return避免可能的exception
                }
            }
        }


        //获取外链跳转的参数
        dealAction();
        // The startup flow is posted on the UI thread with a 100 ms delay, so it runs after init
        // has returned.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActionLog actionLog = new ActionLog(241);
                DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
                // First launch: afterRequestPermission runs from the permission result callback.
                // The flag is cleared right after the request is issued, before the user answers,
                // so later launches take the else branch even if the dialog was never answered.
                if (AppSPManager.getFirstOpenApp()) {
                    MainActionLog.installFirstOpenApp();
                    applyPermission();
                    AppSPManager.setFirstOpenApp(false);
                } else {
                    afterRequestPermission();
                }
            }
        }, 100);
    }

    /**
     * For an ACTION_VIEW intent with a URI, fills the three link fields from its query; the
     * parameter names come from string resources. For any other intent the fields stay null, which
     * sends countDown to its default branch.
     */
    private void dealAction() {
        String action = getIntent().getAction();
        Uri uri = getIntent().getData();
        if (Intent.ACTION_VIEW.equals(action) && uri != null) {
            articleId = uri.getQueryParameter(StringUtils.getString(R.string.browser_param));
            this.type = uri.getQueryParameter(StringUtils.getString(R.string.browser_skip_type));
            commentId = uri.getQueryParameter(StringUtils.getString(R.string.browser_param_commentId));
        }

    }


    /**
     * rxPermissions is created once and then reused. The callback ignores the granted flag, so
     * startup continues whether or not the permissions were granted.
     */
    public void applyPermission() {
        if (ObjectUtils.isEmpty(rxPermissions)) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        afterRequestPermission();
                        // shouldShowRequestPermissionRationale is false both when READ_PHONE_STATE
                        // is granted and when it was denied with "don't ask again"; in either case
                        // the click-tip flag is set.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.READ_PHONE_STATE)) {
                            AppSPManager.setClickTipAgain(true);
                        }
                    }
                });

    }

    /**
     * 请求权限后构建header、获取token、初始化配置
     */
    private void afterRequestPermission() {
        // When no MAC address is cached, getUUIDFromSd is called before the network requests
        // below.
        if (ObjectUtils.isEmpty(HeaderUtils.getMacAddressFromSp())) {
            HeaderUtils.getUUIDFromSd();
        }

        getTokenFormNet();
        initConfig();

        boolean permission = PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE);
        if (!permission) {
            MainActionLog.rejectAllowIMEIPermission();
        }

        reportAppStart();
        countDown();
    }

    /**
     * 获取网络数据
     */
    private void getTokenFormNet() {
        // 1. 获取token
        UserInfoServiceHelper.getInstance().getTokenForNet();
        // 2. the device id is sent, and a new install gets a temporary user
        UserInfoServiceHelper.getInstance().updateUuid();
    }

    /**
     * 初始化配置
     */
    private void initConfig() {
        // The config service is looked up by its simple class name through the component router.
        // If no module registered it, config setup is skipped silently.
        ConfigService service = (ConfigService) Router.getInstance().getService(ConfigService.class.getSimpleName());
        if(null != service) {
            service.init(this);
            service.updateConfigFromNet();
        }
    }

    private void reportAppStart() {
    }

    /**
     * Routes at once, with no timer. Example: a link with type "2" opens comment detail with
     * articleId and commentId, while type "1" passes an empty comment id.
     */
    private void countDown() {
        //处理外链跳转详情的逻辑
        if (TYPE_ARTICLE.equals(type)) {
            MainActivity.startActivity(SplashActivity.this, articleId, PushNotificationManager.BROWSER_ACTION_TYPE_GOTO_DETAIL,"");

        } else if (TYPE_COMMENT.equals(type)) {

            MainActivity.startActivity(SplashActivity.this,articleId,PushNotificationManager.BROWSER_ACTION_TYPE_COMMENT_DETAIL,commentId);
        } else {

            MainActivity.startActivity(SplashActivity.this);

        }
        // The splash finishes after starting MainActivity, so Back from the main screen does not
        // return here.
        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();

        reportAppStart();
    }
}
