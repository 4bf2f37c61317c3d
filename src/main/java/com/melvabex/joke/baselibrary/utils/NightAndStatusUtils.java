/*
 * Lazily created singleton that applies night mode and system-bar styling to whichever activity is
 * currently on top. Every method rereads the stored night flag from BaseSPManager and keeps no
 * state of its own, so callers save the flag there first and then call changeNightMode or
 * resetNightMode. Night mode is drawn as a cover view that the top BaseActivity adds or hides,
 * while status and navigation bar colours go through ImmersionBar; on a night switch the bars
 * change only on API 23 and up.
 */
package com.melvabex.joke.baselibrary.utils;

import android.os.Build;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.melvabex.joke.baselibrary.R;
import com.melvabex.joke.baselibrary.base.BaseActivity;

public class NightAndStatusUtils {


    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile NightAndStatusUtils instance;

    public static NightAndStatusUtils getInstance() {
        if (instance == null) {
            synchronized (NightAndStatusUtils.class) {
                if (instance == null) {
                    instance = new NightAndStatusUtils();
                }
            }
        }

        return instance;
    }

    /**
     * Applies the cover only when night mode is stored as on; it never hides one.
     */
    public void startNightMode() {
        if (BaseSPManager.getNightMode()) {
            nightMode();
        }
    }

    /**
     * Does not flip the stored flag; it redraws cover and bars from the value already saved.
     */
    public void changeNightMode() {
        nightMode();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (BaseSPManager.getNightMode()) {
                ImmersionBar.with(ActivityUtils.getTopActivity())
                        .statusBarColor(R.color.base_cover_color)
                        .navigationBarColor(R.color.base_cover_color)
                        .init();
            } else {

                int navigationBarDark = R.color.white;

                boolean navigationBarDarkSupport = ImmersionBar.isSupportNavigationIconDark();
                // White navigation bar only where dark navigation icons are supported, black
                // elsewhere.
                navigationBarDark = navigationBarDarkSupport ? R.color.white : R.color.black;

                ImmersionBar.with(ActivityUtils.getTopActivity())
                        .statusBarColor(R.color.white)
                        .navigationBarColor(navigationBarDark)
                        .init();
            }
        }
    }

    /**
     * 实施夜间模式
     */
    private void nightMode() {

        if (BaseSPManager.getNightMode()) {
            addCoverView();
        } else {
            hiddenCoverView();
        }
    }

    public void initStatusBar() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // In night mode the bars take the cover colour; both branches fit system windows and
            // request dark icons.
            if (BaseSPManager.getNightMode()) {
                ImmersionBar.with(ActivityUtils.getTopActivity())
                        .statusBarColor(R.color.base_cover_color)
                        .statusBarDarkFont(true)
                        .navigationBarColor(R.color.base_cover_color)
                        .navigationBarDarkIcon(true)
                        .fitsSystemWindows(true)
                        .init();
            } else {
                setMNormalStatusBar();
            }

        } else {
            // Below API 23 the bars are black with light icons, whatever the night flag.
            setLowVersionStatusBar();
        }
    }

    private void setMNormalStatusBar() {

        int navigationBarDark = R.color.white;

         boolean navigationBarDarkSupport = ImmersionBar.isSupportNavigationIconDark();
         navigationBarDark = navigationBarDarkSupport ? R.color.white : R.color.black;


        ImmersionBar.with(ActivityUtils.getTopActivity())
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(navigationBarDark)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    private void setLowVersionStatusBar() {
        ImmersionBar.with(ActivityUtils.getTopActivity())
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.black)
                .navigationBarDarkIcon(false)
                .fitsSystemWindows(true)
                .init();
    }

    public void initSplashStatusBar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setMNormalStatusBar();
        } else {
            setLowVersionStatusBar();
        }
    }

    /**
     * 添加盖板View
     */
    private void addCoverView() {

        // The top activity must be a BaseActivity for this cast; a null top activity returns
        // quietly.
        BaseActivity act = (BaseActivity) ActivityUtils.getTopActivity();
        if (null == act) {
            return;
        }
        act.addCoverView();

    }

    /**
     * 隐藏盖板View
     */
    private void hiddenCoverView() {

        BaseActivity act = (BaseActivity) ActivityUtils.getTopActivity();
        if (null == act) {
            return;
        }
        act.hiddenCoverView();

    }

    public void resetNightMode() {
        // Does nothing in day mode; otherwise it hides the cover, and nightMode then adds it again
        // on the current top activity.
        if (!BaseSPManager.getNightMode()) {
            return;
        }
        hiddenCoverView();
        nightMode();
    }

    public void solveVideoLandscape(View rootView) {
        // Turns off system-window fitting and offsets rootView by the status bar height through
        // titleBarMarginTop.
        ImmersionBar.with(ActivityUtils.getTopActivity())
                .fitsSystemWindows(false)
                .titleBarMarginTop(rootView)
                .init();
    }

    public void pictureStatus(){
        // Content draws under a transparent status bar.
        ImmersionBar.with(ActivityUtils.getTopActivity()).fitsSystemWindows(false).transparentStatusBar().init();
    }
}
