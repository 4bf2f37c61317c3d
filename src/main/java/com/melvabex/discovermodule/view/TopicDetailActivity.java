/*
 * Hosts the topic detail screen. It asks the router for the JokeService registered under its
 * simple class name and adds the fragment that service provides into the fl_root container. If no
 * service is registered, nothing is added and the layout stays empty.
 */
package com.melvabex.discovermodule.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.baselibrary.R;
import com.melvabex.joke.baselibrary.base.BaseActivity;
import com.melvabex.joke.componentservice.module.joke.JokeService;

public class TopicDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_mvp;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {

        JokeService service = (JokeService) Router.getInstance().getService(JokeService.class.getSimpleName());
        // Skipped when the activity is recreated, because the fragment manager restores the
        // earlier fragment itself and a second add would stack a duplicate.
        if (service != null && savedInstanceState == null) {
            Fragment discoverDetailFragment = service.getDiscoverDetailFragment();
            getSupportFragmentManager().beginTransaction().add(com.melvabex.discovermodule.R.id.fl_root, discoverDetailFragment).commit();
        }
    }

}
