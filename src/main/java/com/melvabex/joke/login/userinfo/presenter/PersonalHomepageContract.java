/*
 * Pairs the personal homepage view and presenter on the base types, adding no methods.
 */
package com.melvabex.joke.login.userinfo.presenter;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.base.BaseView;

public class PersonalHomepageContract {

    public interface View extends BaseView<Presenter> {
    }

    public interface Presenter extends BasePresenter {
    }
}
