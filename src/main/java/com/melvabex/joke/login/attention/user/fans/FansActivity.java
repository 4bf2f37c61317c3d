/*
 * Screen that shows the fan list for one user and is registered under a router path. startActivity
 * puts the user id into the launch intent. createMVPFragment reads it back and passes it to
 * FansFragment.newInstance, so the id reaches the presenter only through this extra.
 */
package com.melvabex.joke.login.attention.user.fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;

@RouteNode(path = "/FansActivity", desc = "粉丝界面")
public class FansActivity extends BaseMvpActivity<FansFragment> {
    private static final String INTENT_KEY_USER_ID = "intent_key_user_id";
    private String mUserId;

    @Override
    protected void init(@Nullable Bundle savedInstanceState, FansFragment fansFragment) {

    }

    @Override
    protected FansFragment createMVPFragment() {
        // getStringExtra returns null when the extra is absent, and that null is passed on
        // unchanged to the fragment and presenter.
        mUserId = getIntent().getStringExtra(INTENT_KEY_USER_ID);
        return FansFragment.newInstance(mUserId);
    }

    public static void startActivity(Context context, String userId) {
        Intent intent = getNewIntent(context, FansActivity.class);
        intent.putExtra(INTENT_KEY_USER_ID, userId);
        context.startActivity(intent);
    }
}
