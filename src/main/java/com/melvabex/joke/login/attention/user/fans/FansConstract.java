/*
 * Names the presenter and view for the fans list, adding nothing to AttentionUserContract.
 */
package com.melvabex.joke.login.attention.user.fans;

import com.melvabex.joke.login.attention.user.AttentionUserContract;

public class FansConstract {

    public interface Presenter extends AttentionUserContract.Presenter {
    }

    public interface View extends AttentionUserContract.View<Presenter> {
    }
}
