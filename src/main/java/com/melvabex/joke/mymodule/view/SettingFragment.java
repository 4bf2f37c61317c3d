/*
 * Settings page with the app version, a content-push switch, video auto-play switches, cache
 * clearing with a spinner, a version check, links to two web pages and logout. Switch values live
 * in SPManagerUtils and are reloaded in onResume. The content-push switch also depends on the
 * system notification permission, as on the push settings screen. The version check goes through
 * the presenter, which answers in onVersionInfo. The EventBus registration in getLayoutId, paired
 * with unregister in onDestroy, lets dealApkDownLoadSuccessEvent receive download results.
 */
package com.melvabex.joke.mymodule.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.CheckNotificationPermission;
import com.melvabex.joke.baselibrary.utils.DialogUtils;
import com.melvabex.joke.baselibrary.utils.PermissionPageUtils;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.event.ApkDownLoadSuccessEvent;
import com.melvabex.joke.componentservice.event.ExitLoginSuccessEvent;
import com.melvabex.joke.componentservice.event.HomeAttentionUnreadEvent;
import com.melvabex.joke.componentservice.http.bean.VersionInfo;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.mymodule.DataCleanManager;
import com.melvabex.joke.mymodule.MyActionLog;
import com.melvabex.joke.mymodule.MyContract;
import com.melvabex.joke.mymodule.R;
import com.melvabex.joke.mymodule.R2;
import com.melvabex.joke.mymodule.SPManagerUtils;
import com.melvabex.joke.mymodule.VersionUpdateUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置页面
 */

public class SettingFragment extends BaseMvpFragment<MyContract.Presenter> implements MyContract.View {


    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @BindView(R2.id.btn_content_push)
    SwitchButton btnContentPush;

    @BindView(R2.id.rl_auto_play)
    MySwitchButtonItemView rlAutoPlay;//自动播放 WiFi

    @BindView(R2.id.rl_allow_auto_play_no_wifi)
    MySwitchButtonItemView rlAllowAutoPlayNoWifi;//非WiFi 允许自动播放

    @BindView(R2.id.rl_clearCache)
    MySingleItemView rlClearCache;

    @BindView(R2.id.tv_exit)
    TextView tvExit;

    @BindView(R2.id.tv_version)
    TextView tvVersion;

    @BindView(R2.id.progress)
    ImageView progress;

    @BindView(R2.id.ll_clear_cache)
    LinearLayout llClearCache;

    /**
     * Created on the first cache clear and reused afterwards; it is null until then.
     */
    private ProgressDrawable mProgressDrawable;
    /**
     * The host activity, stored in initView and used for the permission check, the logout dialog
     * and finishing the page.
     */
    private Activity act;

    @Override
    public int getLayoutId() {
        // EventBus throws if the same object registers twice, so this method must run only once
        // per fragment instance.
        EventBus.getDefault().register(this);
        return R.layout.my_fragment_setting;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        act = getActivity();

        // Example: version name 2.3.1 in a debug build gives "当前版本V2.3.1beta"; a release build
        // leaves out the suffix.
        StringBuilder curVersion = new StringBuilder("当前版本V" + AppUtils.getAppVersionName());
        if (AppUtils.isAppDebug()) {
            curVersion.append("beta");
        }
        tvVersion.setText(curVersion.toString());

        initListeners();
    }

    @Override
    public void initValues(Bundle arguments) {

    }

    private void initListeners() {
        btnContentPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same rule as on the push settings screen: switching on without permission opens
                // the system settings and saves nothing; only with permission is the change logged
                // and stored.
                boolean notificationEnabled = getNotificationEnabled();
                if (gotoSystemNotification(notificationEnabled, isChecked)) {
                    return;
                }
                if (notificationEnabled) {
                    MyActionLog.contentPush(isChecked);
                    SPManagerUtils.savePushGoodContent(isChecked);
                }
            }
        });
        // The auto-play switches have no permission check, and every change is stored at once.
        rlAutoPlay.setOnCheckedChangeListener(new MySwitchButtonItemView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPManagerUtils.saveAutoPlayWiFi(isChecked);
                MyActionLog.autoPlayVideoWIFI(isChecked);
            }
        });

        rlAllowAutoPlayNoWifi.setOnCheckedChangeListener(new MySwitchButtonItemView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPManagerUtils.saveAllowAutoPlayNoWifi(isChecked);
            }
        });
    }

    private boolean getNotificationEnabled(){
        return CheckNotificationPermission.isNotificationEnabled(act);
    }

    private boolean gotoSystemNotification(boolean notificationEnabled, boolean isChecked) {
        if (!notificationEnabled && isChecked) {
            PermissionPageUtils permissionPageUtils = new PermissionPageUtils(act);
            permissionPageUtils.gotoNotificationSetting(act);
            return true;
        }
        return false;
    }

    @OnClick(R2.id.rl_clearCache)
    public void onLlClearCacheClicked() {
        MyActionLog.clearCache();

        // The spinner is shown before clearing starts. The 500 ms timer then delays the size
        // refresh, which runs on the main thread, and showCacheSize(true) hides the spinner only
        // once the new size has been reported.
        showClearLoading();
        DataCleanManager.clearAllCache(getContext());
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showCacheSize(true);
                    }
                });
    }

    private void showClearLoading() {
        if (mProgressDrawable == null) {
            mProgressDrawable = new ProgressDrawable();
            progress.setImageDrawable(mProgressDrawable);
        }
        llClearCache.setVisibility(View.VISIBLE);
        mProgressDrawable.start();
    }

    /**
     * showClearLoading must have run first, because mProgressDrawable is null before that; the
     * only caller is showCacheSize(true) on the clear-cache path.
     */
    private void hideClearCacheLoading() {
        mProgressDrawable.stop();
        llClearCache.setVisibility(View.GONE);
    }

    @OnClick(R2.id.rl_update)
    public void onLlUpdateClicked() {
        MyActionLog.clickVersionUpdate();

        // The presenter reports back through onVersionInfo, which passes the data to
        // VersionUpdateUtils.
        getPresenter().getVersionInfo();
    }

    @OnClick(R2.id.rl_privacy)
    public void onClickPrivacy() {
        WebViewActivity.startActivity(2);
    }

    @OnClick(R2.id.rl_userAgreement)
    public void onClickUserAgreement() {
        WebViewActivity.startActivity(1);
    }


    @OnClick(R2.id.tv_exit)
    public void onViewClicked() {
        exit();
    }

    private void exit() {
        DialogUtils.showCustomMessageDialog(act, "确定要退出?", "取消", "确定", new DialogUtils.OnButtonClickListener() {
            @Override
            public void onConfirmButtonClick() {
                // The token is deleted before the two events are posted, so subscribers react to a
                // logout the cache already reflects. The exit button is hidden at once, and the
                // page closes only when act is non-null.
                deleteTokenFromCache();
                tvExit.setVisibility(View.GONE);
                if (act != null) {
                    EventBus.getDefault().post(new ExitLoginSuccessEvent(true));
                    EventBus.getDefault().post(new HomeAttentionUnreadEvent(false));
                    act.finish();
                }
            }
        });
    }

    private void deleteTokenFromCache() {
        UserInfoServiceHelper.getInstance().deleteTokenFromCache();
    }

    /**
     * The size is computed asynchronously. The flag decides whether the callback also stops the
     * clear-cache spinner: it is true only after a clear and false on every resume.
     */
    private void showCacheSize(final boolean hideClearCacheLoading) {
        DataCleanManager.getAsyncTotalCacheSize(getContext(), new DataCleanManager.OnGetCacheSizeListener() {
            @Override
            public void onGetCacheSize(String cacheSize) {
                rlClearCache.setRightStr(cacheSize);
                if (hideClearCacheLoading) {
                    hideClearCacheLoading();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Called with false because no spinner is running on resume.
        showCacheSize(false);
        updateSwitchButton();

        // Reading the permission on every resume means that returning from the system settings
        // page updates the switch; without permission it shows off, whatever value is stored.
        boolean isEnable = getNotificationEnabled();
        MyActionLog.allowSystemNotify(isEnable);
        if (isEnable) {
            btnContentPush.setChecked(SPManagerUtils.getPushGoodContent());
        } else {
            btnContentPush.setChecked(false);
        }

        // The logout entry is visible only while a user is logged in.
        if (UserInfoServiceHelper.getInstance().isLogin()) {
            tvExit.setVisibility(View.VISIBLE);
        } else {
            tvExit.setVisibility(View.GONE);
        }
    }

    private void updateSwitchButton() {
        rlAutoPlay.setChecked(SPManagerUtils.getAutoPlayWifi());
        rlAllowAutoPlayNoWifi.setChecked(SPManagerUtils.getAllowAutoPlayNoWifi());
    }

    /**
     * Required by MyContract.View; this page does nothing with user-info or feedback results.
     */
    @Override
    public void onGetUserInfoSuccess(UserInfo userInfo) {

    }

    @Override
    public void onFeedBackSuccess() {

    }

    @Override
    public void onVersionInfo(VersionInfo versionInfo) {
        VersionUpdateUtils.downloadApk(versionInfo, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getCurrentPageName() {
        return getResources().getString(R.string.my_setting);
    }

    /**
     * EventBus calls this on the posting thread by default, whenever a download-success event is
     * posted while the fragment is registered.
     */
    @Subscribe
    public void dealApkDownLoadSuccessEvent(ApkDownLoadSuccessEvent event) {
        VersionUpdateUtils.showNewVersionCode(event.versionInfo);
    }
}
