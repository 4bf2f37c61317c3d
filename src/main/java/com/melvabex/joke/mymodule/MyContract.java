/*
 * Defines the MVP contract for the module. The presenter requests user info, version info and
 * feedback submission, and the view receives each result through its own callback; feedback
 * reports only success.
 */
package com.melvabex.joke.mymodule;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.base.BaseView;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.http.bean.VersionInfo;

import java.util.List;

public class MyContract {

    public interface  Presenter extends BasePresenter {

        void getUserInfo(String userId);

        void getVersionInfo();

        void feedBack(String content, List<String> images);
    }

    public interface  View extends BaseView<Presenter> {

        void onGetUserInfoSuccess(UserInfo userInfo);

        void onVersionInfo(VersionInfo versionInfo);

        void onFeedBackSuccess();
    }
}
