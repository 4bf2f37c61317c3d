/*
 * Test fragment that inflates test_fragment_test with a bound mTv; initView does nothing and
 * initValues reads an optional test string.
 */
package com.melvabex.joke.testmodule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melvabex.joke.baselibrary.base.BaseFragment;

public class TestFragment extends BaseFragment {

    @BindView(R2.id.mTv)
    TextView mTv;


    @Override
    public int getLayoutId() {
        return R.layout.test_fragment_test;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {

    }

    @Override
    public void initValues(Bundle bundle) {
        // Passing an empty default means a missing key and an empty value both reach the isEmpty
        // check the same way.
        String test = bundle.getString("test", "");
        if (!TextUtils.isEmpty(test)) {

        }
    }

}
