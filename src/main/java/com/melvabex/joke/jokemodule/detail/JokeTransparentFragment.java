/*
 * Empty placeholder fragment for the detail pager's first page: it shows a transparent layout and
 * does no view setup or argument handling.
 */
package com.melvabex.joke.jokemodule.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melvabex.joke.baselibrary.base.BaseFragment;
import com.melvabex.joke.jokemodule.R;

public class JokeTransparentFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.joke_fragment_transparent;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {

    }

    @Override
    public void initValues(Bundle arguments) {

    }
}
