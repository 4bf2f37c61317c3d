/*
 * Presenter for a user's home page that builds a user data engine from the factory in start(),
 * which its constructor calls; destroy releases nothing.
 */
package com.melvabex.joke.login.userinfo.presenter;

import com.melvabex.joke.baselibrary.base.BaseMvpPresenter;
import com.melvabex.joke.login.data.engine.EngineFactory;
import com.melvabex.joke.login.data.engine.UserDataEngine;

/**
 * 用户主页
 */
public class PersonalHomepagePresenter extends BaseMvpPresenter<PersonalHomepageContract.View> implements PersonalHomepageContract.Presenter {

    /**
     * Built in start(), so it is ready once the constructor returns.
     */
    private UserDataEngine mDataEngine;

    public PersonalHomepagePresenter(){
        start();
    }

    @Override
    public void start() {
        mDataEngine = EngineFactory.getInstance().buildEngine(UserDataEngine.class);
    }

    @Override
    public void destroy() {

    }
}
