/*
 * Registers a routable test screen at the path given in RouteNode, inflating test_activity_test
 * with a bound mTv TextView; its init hook does nothing, so the screen only shows the layout.
 */
package com.melvabex.joke.testmodule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseActivity;
import com.melvabex.joke.componentservice.module.share.bean.ShareBean;

@RouteNode(path = "/aaa/bbb/testssss", desc = "一个测试组件化跳转的界面")
public class TestActivity extends BaseActivity {
    @BindView(R2.id.mTv)
    TextView mTv;

    ShareBean shareBean;


    @Override
    protected int getLayoutId() {
        return R.layout.test_activity_test;
    }


    @Override
    protected void init(@Nullable Bundle savedInstanceState)  {

    }

}
