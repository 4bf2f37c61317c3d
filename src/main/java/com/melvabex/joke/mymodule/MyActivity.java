/*
 * Hosts MyFragment at the router path /myActivity. When the base activity calls init, a new
 * MyPresenter is wired to the fragment in both directions.
 */
package com.melvabex.joke.mymodule;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;

@RouteNode(path = "/myActivity", desc = "我的")
public class MyActivity extends BaseMvpActivity<MyFragment> {

    @Override
    protected void init(@Nullable Bundle savedInstanceState, MyFragment view) {
        MyPresenter myPresenter = new MyPresenter();
        // Both links are set so the presenter can call back into the view and the view can reach
        // its presenter.
        myPresenter.setView(view);
        view.setPresenter(myPresenter);
    }

    @Override
    protected MyFragment createMVPFragment() {
       return MyFragment.newInstance();
    }
}
