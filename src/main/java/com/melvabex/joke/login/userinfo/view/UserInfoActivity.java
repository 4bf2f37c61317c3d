/*
 * Hosts UserInfoFragment at the route /userInfoActivity. createMVPFragment makes the fragment, and
 * init links a new UserInfoPresenter and that fragment to each other, so the fragment's calls
 * reach the presenter and its results come back to the fragment.
 */
package com.melvabex.joke.login.userinfo.view;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.login.userinfo.presenter.UserInfoPresenter;

@RouteNode(path = "/userInfoActivity",desc = "用户信息")
public class UserInfoActivity extends BaseMvpActivity<UserInfoFragment> {

    private UserInfoFragment fragment;

    @Override
    protected void init(@Nullable Bundle savedInstanceState, UserInfoFragment fragment) {
        UserInfoPresenter presenter = new UserInfoPresenter();
        presenter.setView(fragment);
        fragment.setPresenter(presenter);
    }

    @Override
    protected UserInfoFragment createMVPFragment() {
        fragment = UserInfoFragment.getInstance();
        return fragment;
    }
}
