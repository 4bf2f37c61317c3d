/*
 * Hosts the attention-more fragment as its MVP view, wires it to a new presenter, and offers a
 * static launcher for the screen.
 */
package com.melvabex.joke.jokemodule.attention_more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;

/**
 * @describe 关注三级页面
 */
public class AttentionMoreActivity extends BaseMvpActivity<AttentionMoreFragment> {
    @Override
    protected void init(@Nullable Bundle savedInstanceState, AttentionMoreFragment fragment) {
        // Links presenter and fragment both ways so each can call the other.
        AttentionMorePresenter presenter = new AttentionMorePresenter();
        fragment.setPresenter(presenter);
        presenter.setView(fragment);
    }

    @Override
    protected AttentionMoreFragment createMVPFragment() {
        return AttentionMoreFragment.getInstance();
    }

    public static void startActivity(Context context){
        Intent intent = new Intent(context,AttentionMoreActivity.class);
        // The given context only builds the intent; the launch itself goes through ActivityUtils.
        ActivityUtils.startActivity(intent);
    }
}
