/*
 * Hosts the liked-jokes list screen. The router can open it by its path, and startActivity builds
 * the intent for direct launches. The base activity takes the layout from getLayoutId and the
 * content fragment from createMVPFragment; that fragment arrives already paired with its
 * presenter, so init only has to wire the top bar.
 */
package com.melvabex.joke.jokemodule.personnel.like;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;

@RouteNode(path = "/jokeLikeListActivity")
public class JokeLikeListActivity extends BaseMvpActivity<JokeLikeListFragment> {
    @Override
    protected int getLayoutId() {
        return R.layout.joke_activity_like_list;
    }

    @BindView(R2.id.topbar)
    Topbar mTopBar;

    @Override
    protected void init(@Nullable Bundle savedInstanceState, JokeLikeListFragment jokeLikeListFragment) {
        // The top bar's left button calls onBackPressed, so closing from it takes the same path as
        // the system back key.
        mTopBar.setOnClickTopbarLeftListener(new Topbar.OnClickTopbarLeftListener() {
            @Override
            public void onClickTopbarLeft() {
                onBackPressed();
            }
        });
    }

    @Override
    protected JokeLikeListFragment createMVPFragment() {
        return JokeLikeListFragment.newInstance();
    }

    public static void startActivity(Context context) {
        Intent intent = getNewIntent(context, JokeLikeListActivity.class);
        context.startActivity(intent);
    }
}
