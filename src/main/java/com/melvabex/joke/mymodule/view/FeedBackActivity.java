/*
 * Hosts FeedBackFragment. The base activity gets the fragment from createMVPFragment, and init
 * links a new MyPresenter and that fragment in both directions.
 */
package com.melvabex.joke.mymodule.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.mymodule.MyPresenter;

public class FeedBackActivity extends BaseMvpActivity<FeedBackFragment>{

    @Override
    protected void init(@Nullable Bundle savedInstanceState, FeedBackFragment mvpFragment) {
        MyPresenter presenter = new MyPresenter();
        presenter.setView(mvpFragment);
        mvpFragment.setPresenter(presenter);
    }

    @Override
    protected FeedBackFragment createMVPFragment() {
        return FeedBackFragment.newInstance();
    }

    /**
     * Starts from whichever activity ActivityUtils reports as topmost, so callers need no Context.
     */
    public static void startActivity() {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), FeedBackActivity.class);
        ActivityUtils.startActivity(intent);
    }
}
