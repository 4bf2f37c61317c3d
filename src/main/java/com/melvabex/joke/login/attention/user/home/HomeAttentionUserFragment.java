/*
 * Home-page follow list filled from the user list its presenter loads. It extends the shared list
 * fragment with a header row, a vertical layout, its own adapter and a custom refresh header. A
 * retry reloads from the first page. Logout and login events scroll the list to the top and
 * trigger a refresh. When a refresh finishes loading, an event is posted to hide the first
 * background of the home attention container.
 */
package com.melvabex.joke.login.attention.user.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.melvabex.joke.baselibrary.widget.refresh.MyHeaderView;
import com.melvabex.joke.componentservice.event.ExitLoginSuccessEvent;
import com.melvabex.joke.componentservice.event.HideHomeAttentionContainerFirstBgEvent;
import com.melvabex.joke.componentservice.event.LoginSuccessSuccessEvent;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.attention.user.AttentionUserFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页关注列表
 */

public class HomeAttentionUserFragment extends AttentionUserFragment<HomeAttentionUserContract.Presenter> implements HomeAttentionUserContract.View {


    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        super.initView(savedInstanceState, rootView);
    }

    @Override
    public void initValues(Bundle arguments) {
        super.initValues(arguments);
        // The list is passed as parent only for layout params, with attachToRoot false, because
        // addHeader inserts the view into the list itself.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.user_layout_home_attention_user_header, mRecycleView, false);
        mRecycleView.addHeader(header);
    }

    @Override
    protected void onLoadRetry() {
        // A retry always restarts as a refresh with no cursor, so it passes through the
        // presenter's follow check again.
        showLoading();
        getPresenter().loadData(null,true);
    }

    @Override
    protected void initRecycleView() {
        // The list is vertical and not reversed, so the header and first items sit at the top.
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
    }

    @Override
    protected void initAdapter() {
        mAdapter = new HomeAttentionUserAdapter();
    }

    public static HomeAttentionUserFragment newInstance() {
        HomeAttentionUserFragment fragment = new HomeAttentionUserFragment();
        HomeAttentionUserPresenter presenter = new HomeAttentionUserPresenter();
        fragment.setPresenter(presenter);
        presenter.setView(fragment);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void initHeader() {
        // setDefaultRefreshHeaderCreator is static, so MyHeaderView becomes the header for every
        // SmartRefreshLayout created afterwards, not only this one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new MyHeaderView(context);
            }
        });
    }

    @Override
    public void finishLoadingAnim(boolean isRefresh, boolean autoEable) {
        super.finishLoadingAnim(isRefresh, autoEable);
        // The hide-background event is posted only for refreshes; load-more completions do not
        // post it.
        if (isRefresh){
            EventBus.getDefault().post(new HideHomeAttentionContainerFirstBgEvent());
        }
    }

    @Subscribe
    public void onExitLoginSuccessEvent(ExitLoginSuccessEvent event){
        //退出登录
        mRecycleView.scrollToPosition(0);
        // The list scrolls to position 0 before refreshing, so the reloaded first page is shown
        // from the top.
        autoRefresh();
    }

    @Subscribe
    public void onLoginSuccessSuccessEvent(LoginSuccessSuccessEvent event){
        //登录后滚动到顶部，触发刷新
        mRecycleView.scrollToPosition(0);
        // Logging in is handled the same way as logging out, since whether the user follows anyone
        // can change with the account.
        autoRefresh();
    }
}
