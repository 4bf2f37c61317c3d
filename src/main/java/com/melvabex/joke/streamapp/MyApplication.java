/*
 * Starts up the app process. onCreate sets up crash reporting, logging, the database,
 * pull-to-refresh defaults, image loading, video, an RxJava error handler, one-tap login,
 * analytics, toast placement and crash files, then calls onCreate on each feature module's AppLike
 * class. The debug flag read at the start controls logging and the debug modes of several SDKs. A
 * static reference to the instance backs getInstance, and the memory callbacks empty the Sketch
 * image caches.
 */
package com.melvabex.joke.streamapp;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.view.Gravity;

import butterknife.ButterKnife;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifySDK;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.melvabex.configmodule.ConfigAppLike;
import com.melvabex.discovermodule.DiscoverAppLike;
import com.melvabex.joke.base.baselibrary.image.MyImageLoaderHelper;
import com.melvabex.joke.base.baselibrary.image.PreProcessListener;
import com.melvabex.joke.base.baselibrary.image.fresco.CustomCacheKeyFactory;
import com.melvabex.joke.baselibrary.utils.qiniuStamp.QiniuTimestampUrlUtils;
import com.melvabex.joke.baselibrary.widget.JuZiClassicsFooter;
import com.melvabex.joke.baselibrary.widget.refresh.MyHeaderView;
import com.melvabex.joke.browsephoto.BrowsePhotoAppLike;
import com.melvabex.joke.componentservice.db.DBManager;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionUtils;
import com.melvabex.joke.dataAnalysis.DataAppLike;
import com.melvabex.joke.jokemodule.JokeAppLike;
import com.melvabex.joke.login.UserAppLike;
import com.melvabex.joke.message.MessageAppLike;
import com.melvabex.joke.mymodule.MyAppLike;
import com.melvabex.joke.postedmodule.PostAppLike;
import com.melvabex.joke.search.SearchAppLike;
import com.melvabex.joke.testmodule.TestAppLike;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;

import me.panpf.sketch.Sketch;

public class MyApplication extends Application {
    private String TAG = MyApplication.class.getSimpleName();
    private boolean isDebug;
    private static final String LOG_GLOBAL_TAG = "StreamApp";
    /**
     * Set at the start of onCreate, so getInstance returns null before then.
     */
    private static MyApplication mApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so that classes in secondary dex files can be loaded
        // when the SDKs below initialize.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that anything started below that calls getInstance gets this object.
        mApplication = this;
        // Read before initBugly, initLogUtils, initJVerfication and initUMeng, which all use it.
        isDebug = AppUtils.isAppDebug();
        // Runs in every process, like every step here except the database setup.
        ApiServiceManager.getInstance().init();
        initBugly();
        if (isDebug) {
            ButterKnife.setDebug(true);
        }

        initLogUtils(isDebug);

        // Application.onCreate runs once per process, so the database is opened only in the main
        // process and other processes skip it.
        if (ProcessUtils.isMainProcess()) {
            LogUtils.eTag(TAG, "主进程");
            DBManager.getInstance().initGreenDao(this);
        }

        initRefresh();
        initImageLoad();
        initVideo();

        // RxJava 2 sends errors that no subscriber can receive to this handler. Without one they
        // go to the thread's uncaught-exception handler and end the process, so here they are
        // printed and reported instead.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                ExceptionUtils.reportSimpleException(MyApplication.this,"RxJava捕捉到的异常",throwable);
            }
        });

        initJVerfication();
        initUMeng();
        initToastGravity();
        initCrash();
        initGDT();
        // Feature modules start in this order after the shared services above are ready, so a
        // module that needs another's setup must come after it.
        new TestAppLike().onCreate();
        new UserAppLike().onCreate();
        new MyAppLike().onCreate();
        new JokeAppLike().onCreate();
        new MessageAppLike().onCreate();
        new BrowsePhotoAppLike().onCreate();
        new DataAppLike().onCreate();
        new ConfigAppLike().onCreate();
        new PostAppLike().onCreate();
        new DiscoverAppLike().onCreate();
        new SearchAppLike().onCreate();
    }

    /*
     * 关闭播放器日志
     */
    private void initVideo() {
        // The value held in this local is what IjkPlayerManager.setLogLevel receives to silence
        // player logging.
        int LOG_LEVEL_OFF = 8;
        IjkPlayerManager.setLogLevel(LOG_LEVEL_OFF);
    }

    /**
     * 初始化图片加载库
     */
    private void initImageLoad() {
        // Every image URL passes through getPhotoTimestampUrl before it is loaded.
        PreProcessListener preProcessBuilder = new PreProcessListener() {
            @Override
            public String preProcess(String url) {
                return QiniuTimestampUrlUtils.getInstance().getPhotoTimestampUrl(url);
            }
        };
        // Cache keys come from MyCacheKeyFactory, which maps the rewritten URL back through
        // getOriginUrl, so keys follow the URL from before the rewrite rather than the one
        // actually loaded.
        CustomCacheKeyFactory custom = new MyCacheKeyFactory();
        MyImageLoaderHelper.getInstance().init(this, preProcessBuilder, custom);
    }
    private void initGDT() {
    }
    /**
     * 捕获奔溃记录
     */
    private void initCrash() {
        // Crash files go under the external storage root joined directly with the log_file string
        // resource, so the resource must begin with a path separator to form a sub-path.
        CrashUtils.init(Environment.getExternalStorageDirectory() + getResources().getString(R.string.log_file));
    }

    private void initJVerfication(){
        //极光一键登录，可控wifi开关
        try{
            // Sets the SDK singleton's controlWifiSwitch field to true by reflection. If the class
            // or field cannot be found or set, the Throwable is only printed and startup continues
            // with the field unchanged.
            VerifySDK verifySDK = VerifySDK.getInstance();
            String clazz= "cn.jiguang.verifysdk.api.VerifySDK";
            String field= "controlWifiSwitch";
            Field controlWifiSwitchField = Class.forName(clazz).getDeclaredField(field);
            controlWifiSwitchField.setAccessible(true);
            controlWifiSwitchField.set(verifySDK,true);
        }catch (Throwable e) {
            e.printStackTrace();
        }

        JVerificationInterface.setDebugMode(isDebug);
        // The init result arrives in this callback and is only logged, and no later step waits for
        // it.
        JVerificationInterface.init(getApplicationContext(),8000, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String msg) {
                LogUtils.i("initJVerfication  code::"+code+",,msg::"+msg);
            }
        });
    }


    private void initToastGravity(){
        // Toasts made through the default maker appear centered with no offset.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER,0,0);
    }

    private void initBugly(){
        CrashReport.initCrashReport(getApplicationContext(), BuildConfig.BUGLY_APPID, isDebug);
    }

    public static MyApplication getInstance(){
        return mApplication;
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        // These defaults apply to each SmartRefreshLayout created after this call, so they must be
        // set before any screen inflates one.
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                //全局设置
                layout.setEnableAutoLoadMore(true);
                layout.setEnableOverScrollDrag(false);//禁止越界拖动
                layout.setEnableOverScrollBounce(true);//开启越界回弹功能
                layout.setEnableLoadMoreWhenContentNotFull(true);
                layout.setEnableScrollContentWhenRefreshed(true);
                // Header height comes from the refresh_header_height integer resource, and a max
                // drag rate of 1.8 lets the header be pulled to 1.8 times that height.
                layout.setHeaderHeight(getResources().getInteger(R.integer.refresh_header_height));
                layout.setHeaderMaxDragRate(1.8f);
            }
        });
        //设置全局 Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator(){
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new MyHeaderView(context);
            }
        });
        //设置全局 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new JuZiClassicsFooter(context);
            }
        });

    }

    /**
     * LogUtils初始化
     * @param isDebug
     */
    private void initLogUtils(boolean isDebug) {
        LogUtils.Config config = LogUtils.getConfig();
        // Logging is on only when the app is debuggable, and each LogUtils line carries
        // LOG_GLOBAL_TAG.
        config.setLogSwitch(isDebug);
        config.setGlobalTag(LOG_GLOBAL_TAG);
    }

    /**
     * 初始化友盟SDK
     */
    private void initUMeng() {
        //开启日志
        UMConfigure.setLogEnabled(isDebug);
        // 友盟统计
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // At TRIM_MEMORY_MODERATE or any higher level, all three Sketch caches are emptied,
        // including the disk cache, so images must be fetched again afterward.
        if (level >= TRIM_MEMORY_MODERATE) {//进程在后台且内存紧张时清理图片缓存
            Sketch.with(getApplicationContext()).getConfiguration().getDiskCache().clear();
            Sketch.with(getApplicationContext()).getConfiguration().getBitmapPool().clear();
            Sketch.with(getApplicationContext()).getConfiguration().getMemoryCache().clear();

        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Does the same clearing as onTrimMemory does at moderate or higher levels, but for the
        // low-memory callback.
        Sketch.with(getApplicationContext()).getConfiguration().getDiskCache().clear();
        Sketch.with(getApplicationContext()).getConfiguration().getBitmapPool().clear();
        Sketch.with(getApplicationContext()).getConfiguration().getMemoryCache().clear();
    }
}
