/*
 * Screen listing followed users in a pull-to-refresh RecyclerView, driven by an
 * AttentionUserContract.Presenter. Setup creates the list and adapter, registers on EventBus,
 * hooks refresh and load-more to loadData, and requests the first page. The presenter answers
 * through fillData and finishLoadingAnim. Follow changes posted as AttentionUserEvent update the
 * matching visible row in place without reloading.
 */
package com.melvabex.joke.login.attention.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.MvpUtils;
import com.melvabex.joke.baselibrary.widget.refresh.MyMaterialHeader;
import com.melvabex.joke.baselibrary.widget.refresh.PreLoadMoreSmartRefreshLayout;
import com.melvabex.joke.baselibrary.widget.rerycleview.HeaderAndFooterRecycleView;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.event.AttentionUserEvent;
import com.melvabex.joke.login.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AttentionUserFragment<P extends AttentionUserContract.Presenter> extends BaseMvpFragment<P> implements AttentionUserContract.View<P>, AttentionUserAdapter.OnAttentionItemListener {

    // 列表
    @BindView(R.id.rv_list)
    protected HeaderAndFooterRecycleView mRecycleView;

    // 刷新
    @BindView(R.id.srl)
    protected PreLoadMoreSmartRefreshLayout mSmartRefreshLayout;

    /**
     * Created in initAdapter; initValues dereferences it, so it relies on initView having run
     * first.
     */
    protected AttentionUserAdapter mAdapter;




    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_attention_user;
    }

    @Override
    public void initView(@Nullable final Bundle savedInstanceState, View convertView) {
        initRecycleView();
        initAdapter();
    }


    @Override
    protected String getCurrentPageName() {
        return "关注用户列表";
    }

    /**
     * "加载重试"
     */
    @Override
    protected void onLoadRetry() {
        ((AttentionUserContract.Presenter)getPresenter()).loadData(null,true);
    }

    @Override
    protected View getEmptyView() {
        return View.inflate(getContext(), R.layout.user_attention_user_empty, null);
    }


    @Override
    public void initValues(Bundle arguments) {
        // Registered here and unregistered only in onDestroy, so follow events keep reaching this
        // fragment between those two points.
        EventBus.getDefault().register(this);
        mAdapter.setOnAttentionItemListener(this);
        mRecycleView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more passes the last adapter item so the presenter can page after its sort id;
            // refresh passes null and starts again from the first page.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((AttentionUserContract.Presenter)getPresenter()).loadData(mAdapter.getItemBean(mAdapter.getItemCount() -1),false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((AttentionUserContract.Presenter)getPresenter()).loadData(null,true);
            }

        });

        // The loading state is shown before the first request; fillData replaces it with the
        // success state.
        showLoading();

        ((AttentionUserContract.Presenter)getPresenter()).loadData(null, true);
        initHeader();
    }

    @Override
    public void fillData(List<UserInfo> list, List<UserInfo> newList, boolean isRefresh) {
        // The full accumulated list is set each time, which covers both refresh and load-more.
        mAdapter.setData(list);
        showLoadSuccess();
    }

    @Override
    public void finishLoadingAnim(boolean refresh, boolean noMoreData) {
        // A refresh only finishes the header; load-more also marks a used-up list so no further
        // load-more is offered.
        if (refresh) {
            mSmartRefreshLayout.finishRefresh();
        } else {
            if (noMoreData) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                mSmartRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void autoRefresh() {
        ((AttentionUserContract.Presenter)getPresenter()).loadData(null, true);
    }






    /**
     * 初始化Rv相关配置
     */
    protected void initRecycleView() {
        // Vertical list with a divider drawable between rows.
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        dividerItemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.user_attention_list_divider));
        mRecycleView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * 初始化Adapter
     */
    protected void initAdapter() {
        mAdapter = new AttentionUserAdapter();
    }


    /**
     * 收到关注用户的event, 则刷新对应条目的关注按钮
     *
     * @param event
     */
    @Subscribe
    public void onAttentionUserEvent(AttentionUserEvent event) {
        if (mAdapter != null) {
            // Only attached rows can be updated; getHolderById returns null for any other row, and
            // then nothing happens.
            AttentionUserAdapter.Holder holder = mAdapter.getHolderById(mRecycleView, event.userId);
            if (holder != null) {
                holder.refreshAttentionBtn(event.userInfo);
            }
        }
    }


    public static AttentionUserFragment newInstance(String userId) {
        // The presenter is built with the id of the user whose follow list is shown, and is bound
        // to the fragment before the fragment is returned.
        AttentionUserFragment fragment = new AttentionUserFragment();
        AttentionUserPresenter presenter = new AttentionUserPresenter(userId);
        MvpUtils.bindViewAndPresenter(presenter, fragment);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after the super call, matching the register in initValues.
        EventBus.getDefault().unregister(this);
    }

    public void initHeader() {
        mSmartRefreshLayout.setRefreshHeader(new MyMaterialHeader(getContext()));
    }
}
