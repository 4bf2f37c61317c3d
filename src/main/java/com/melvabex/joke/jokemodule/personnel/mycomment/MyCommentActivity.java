/*
 * Opens the "my comments" screen through its router path. createMVPFragment supplies a
 * MyCommentFragment, and init then creates a MyCommentPresenter and links it and the fragment to
 * each other.
 */
package com.melvabex.joke.jokemodule.personnel.mycomment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;

@RouteNode(desc = "我的评论", path = "/myCommentActivity")
public class MyCommentActivity extends BaseMvpActivity<MyCommentFragment<MyCommentContract.Presenter>> {

    @Override
    protected void init(@Nullable Bundle savedInstanceState, MyCommentFragment fragment) {
        MyCommentPresenter<MyCommentFragment<MyCommentContract.Presenter>> presenter = new MyCommentPresenter<>();
        presenter.setView(fragment);
        fragment.setPresenter(presenter);
    }

    @Override
    protected MyCommentFragment createMVPFragment() {
        return MyCommentFragment.newInstance();
    }
}
