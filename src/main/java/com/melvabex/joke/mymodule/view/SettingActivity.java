/*
 * Hosts SettingFragment as the view half of an MVP pair and registers this screen with the router
 * under "/settingActivity". The base activity gets the fragment from createMVPFragment and passes
 * it to init. There a new MyPresenter and the fragment are wired to each other in both directions.
 */
package com.melvabex.joke.mymodule.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.mymodule.MyPresenter;

@RouteNode(path = "/settingActivity", desc = "设置")
public class SettingActivity extends BaseMvpActivity<SettingFragment> {
    @Override
    protected void init(@Nullable Bundle savedInstanceState, SettingFragment fragment) {
        MyPresenter myPresenter = new MyPresenter();
        myPresenter.setView(fragment);
        fragment.setPresenter(myPresenter);
    }

    @Override
    protected SettingFragment createMVPFragment() {
        return SettingFragment.newInstance();
    }

    /**
     * Opens this screen directly by class, from the activity ActivityUtils reports on top.
     */
    public static void startActivity() {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), SettingActivity.class);
        ActivityUtils.startActivity(intent);
    }
}
