/*
 * Hosts PostVideoFragment through the shared MVP base activity, creating a PostVideoPresenter and
 * binding it to that fragment in init. Other screens open it through the static startActivity, and
 * the fragment later finishes it, with or without a result.
 */
package com.melvabex.joke.postedmodule.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.baselibrary.utils.MvpUtils;
import com.melvabex.joke.postedmodule.PostVideoPresenter;

public class PostVideoActivity extends BaseMvpActivity<PostVideoFragment> {

    @Override
    protected void init(@Nullable Bundle savedInstanceState, PostVideoFragment fragment) {
            PostVideoPresenter presenter = new PostVideoPresenter();
            MvpUtils.bindViewAndPresenter(presenter, fragment);//绑定view与presenter
    }

    @Override
    protected PostVideoFragment createMVPFragment() {
        return new PostVideoFragment();
    }


    //提供给其他页面调用的系统视频选择
    public static boolean startActivity(Fragment activity) {
        Intent intent = getNewIntent(activity.getActivity(),PostVideoActivity.class);
        // Started from the fragment, so the result for request code 10003 comes back to that
        // fragment's onActivityResult.
        activity.startActivityForResult(intent,10003);
        return true;

    }
}
