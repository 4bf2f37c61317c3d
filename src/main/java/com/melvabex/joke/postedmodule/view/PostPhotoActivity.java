/*
 * An activity on the shared base class that reports layout id 0 and does no setup in init.
 */
package com.melvabex.joke.postedmodule.view;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melvabex.joke.baselibrary.base.BaseActivity;

public class PostPhotoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {

    }
}
