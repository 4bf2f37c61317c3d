/*
 * Ties the profile-editing presenter, which sends avatar path, nickname, signature and sex, to a
 * view told when the update succeeds.
 */
package com.melvabex.joke.login.userinfo.presenter;

import android.app.Activity;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.base.BaseView;

public class UserInfoContract {

    public interface View extends BaseView<Presenter> {
        void onUpdateUserInfoSuccess();
    }

    public interface Presenter extends BasePresenter {
        void updateUserInfo(Activity act, String filePath, String nickName, String signature, int sex);
    }
}
