/*
 * Shows TestFragment: init replaces the content of fl_root in the activity_base_mvp layout with a
 * new TestFragment and puts the transaction on the back stack.
 */
package com.melvabex.joke.browsephoto.weiget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.melvabex.joke.baselibrary.R;
import com.melvabex.joke.baselibrary.base.BaseActivity;
import com.melvabex.joke.testmodule.TestFragment;

import java.lang.ref.WeakReference;

public class TestActivity extends BaseActivity {

    /**
     * Static but weak, so it never keeps a view alive; get() returns null once the view has been
     * collected.
     */
    public static WeakReference<View> sTransitionView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_mvp;
    }


    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        Fragment mCurrentFragment = new TestFragment();

        FragmentTransaction fragmentTransaction =  getSupportFragmentManager().beginTransaction();
        if (null != sTransitionView) {
            View view = sTransitionView.get();
        }
        // With addToBackStack, pressing back first pops this fragment rather than finishing the
        // activity.
        fragmentTransaction.replace(R.id.fl_root,
                mCurrentFragment)
                .addToBackStack(null).commit();
    }
}
