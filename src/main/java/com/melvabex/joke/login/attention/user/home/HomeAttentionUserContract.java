/*
 * Home follow-list contract: it uses the shared list view and a presenter that adds a check for
 * whether the current user follows anyone.
 */
package com.melvabex.joke.login.attention.user.home;

import com.melvabex.joke.login.attention.user.AttentionUserContract;

public class HomeAttentionUserContract {

    interface View extends AttentionUserContract.View<Presenter> {

    }

    interface Presenter extends AttentionUserContract.Presenter {

        /**
         * 判断是否有关注用户
         */
        void hasAttentionUser();
    }

}
