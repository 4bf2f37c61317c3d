/*
 * Fan list page built on the shared attention-user list fragment. It supplies its own layout,
 * empty view and top bar back handling, and relies on the base class for the list, the refresh
 * layout and filling in data. newInstance links a FansPresenter and the fragment in both
 * directions, so the presenter can call back into this view.
 */
package com.melvabex.joke.login.attention.user.fans;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.R2;
import com.melvabex.joke.login.attention.user.AttentionUserFragment;

/**
 * 粉丝列表
 */

public class FansFragment extends AttentionUserFragment<FansConstract.Presenter> implements FansConstract.View {

    @BindView(R2.id.topbar)
    Topbar mTopbar;

    @Override
    public int getLayoutId() {
        return R.layout.user_fans_fragment;
    }

    @Override
    public void initValues(Bundle arguments) {
        super.initValues(arguments);
        // Both the left icon's click and the top bar's own left callback call onBackPressed, so
        // either path leaves the page.
        mTopbar.getIv_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mTopbar.setOnClickTopbarLeftListener(new Topbar.OnClickTopbarLeftListener() {
            @Override
            public void onClickTopbarLeft() {
                getActivity().onBackPressed();
            }
        });
    }

    public static FansFragment newInstance(String mUserId) {
        FansFragment fragment = new FansFragment();
        // The user id is held by the presenter, which uses it for every fan-list request.
        FansPresenter presenter = new FansPresenter(mUserId);
        fragment.setPresenter(presenter);
        presenter.setView(fragment);
        return fragment;
    }

    @Override
    protected View getEmptyView() {
        // It is inflated without a parent, so the base class decides where the empty view goes.
        return View.inflate(getContext(), R.layout.user_fans_empty, null);
    }

    @Override
    protected String getCurrentPageName() {
        return super.getCurrentPageName();
    }

    @Override
    protected View getStatusViewHolder() {
        // Loading, empty and failure states are shown in place of the refresh layout from the base
        // class.
        return mSmartRefreshLayout;
    }
}
