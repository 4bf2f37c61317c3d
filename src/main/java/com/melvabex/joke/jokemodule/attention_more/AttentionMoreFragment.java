/*
 * Shows a refreshable list of followed KOL users, loaded page by page through the presenter. A
 * refresh requests with a null cursor and replaces the adapter data, while load-more uses the last
 * item's user creation timestamp as the cursor and appends. Results come back through the contract
 * callbacks, which end the matching refresh or load-more animation and switch the page status.
 * Follow changes arrive over EventBus and update only the affected visible row's button;
 * registration starts in getLayoutId and ends in onDestroyView.
 */
package com.melvabex.joke.jokemodule.attention_more;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.base.adapter.BaseRecycleAdapter;
import com.melvabex.joke.baselibrary.widget.refresh.MyMaterialHeader;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.event.AttentionUserEvent;
import com.melvabex.joke.componentservice.module.joke.bean.AttentionMoreBean;
import com.melvabex.joke.componentservice.module.userinfo.UserUIRouterHelper;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionMoreFragment extends BaseMvpFragment<AttentionMoreContract.Presenter> implements AttentionMoreContract.View {
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private LinearLayoutManager manager;
    private AttentionMoreAdapter adapter;
    @BindView(R2.id.rl_main)
    LinearLayout linearLayout;

    public static AttentionMoreFragment getInstance() {
        AttentionMoreFragment fragment = new AttentionMoreFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Subscribes while the layout id is requested; onDestroyView unregisters, so events reach
        // the fragment only while its view exists.
        EventBus.getDefault().register(this);
        return R.layout.joke_fragment_attention_more;
    }

    @Override
    public void initValues(Bundle bundle) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        // Order here: loading status first, then the first refresh request, then header, list and
        // listeners.
        showLoading();
        req(null, true);
        initHeader();
        initRecyclerView();
        initListeners();
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        adapter = new AttentionMoreAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void req(Long lastKOLTime, boolean isRefresh) {
        getPresenter().getKOLArticles(lastKOLTime, isRefresh);
    }

    private void initListeners() {

        // Load-more starts disabled and is turned on only after a refresh returns a non-empty
        // list, so paging never runs before a last item exists.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-to-refresh always starts over from a null cursor.
                req(null, true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Pages from the last item's KOL timestamp; when no timestamp can be read, the
                // load-more ends without a request.
                Long lastKOLTime = getLastKOLTime();
                if (lastKOLTime == null) {
                    refreshlayout.finishLoadMore();
                    return;
                }
                req(lastKOLTime, false);
            }
        });
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClick() {
            @Override
            public void onItemClickListener(int position) {
                AttentionMoreBean attentionMoreBean = adapter.getItemBean(position);
                // Clicks on rows with no bean or no kol user are ignored.
                if (attentionMoreBean == null || attentionMoreBean.kol == null) {
                    return;
                }
                UserUIRouterHelper.startPersonalHomepageActivity(mActivity, attentionMoreBean.kol.getUserId());
            }
        });
    }


    //时间倒序,对于文章和用户,应该取userInfo里面的时间戳,而不是文章根目录下的时间戳
    private Long getLastKOLTime() {
        try {
            List<AttentionMoreBean> data = adapter.getData();
            // An empty or null list yields no cursor.
            if (ObjectUtils.isEmpty(data)) {
                return null;
            }
            AttentionMoreBean attentionMoreBean = data.get(data.size() - 1);
            UserInfo userInfo = attentionMoreBean.kol;
            // A null kol throws here and, after logging, also yields null.
            long timeCreated = userInfo.getTimeCreated();
            // A non-positive timestamp counts as missing: 0 returns null, so load-more stops
            // without a request.
            return timeCreated > 0 ? timeCreated : null;
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
        return null;
    }

    @Override
    public void onGetKOLArticlesSuccess(boolean isRefresh, List<AttentionMoreBean> list) {
        // Ends the matching animation before the result is inspected.
        finishReq(isRefresh);
        if (ObjectUtils.isEmpty(list)) {
            // An empty refresh shows the empty state; an empty page marks no more data, which
            // stops further load-more.
            if (isRefresh) {
                showEmpty();
            } else {
                refreshLayout.setNoMoreData(true);
            }
            return;
        }
        // A non-empty refresh replaces the data and enables paging; a page appends, so the next
        // cursor comes from its new last item.
        if (isRefresh) {
            showLoadSuccess();
            refreshLayout.setEnableLoadMore(true);
            adapter.setData(list);
        } else {
            adapter.appendData(list);
        }
    }

    @Override
    public void onGetKOLArticlesFailed(boolean isRefresh) {
        finishReq(isRefresh);
        // Both refresh and page failures switch to the failed status view.
        showLoadFailed();
    }

    private void finishReq(boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onLoadRetry() {
        super.onLoadRetry();
        // Retry restarts from the first page with a null cursor.
        req(null, true);
    }

    @Override
    protected View getStatusViewHolder() {
        // Hands the base class the root layout used as the holder for status views.
        return linearLayout;
    }

    /**
     * 点击关注之后不刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealAttentionUser(AttentionUserEvent event) {
        if (event == null || ObjectUtils.isEmpty(event.userId)) {
            return;
        }
        AttentionMoreAdapter.Holder holder = adapter.getViewHolder(recyclerView, event.userId);
        // When the adapter finds no holder for the user, nothing changes and the list is not
        // reloaded.
        if (holder == null) {
            return;
        }
        AttentionMoreBean attentionMoreBean = holder.getAttentionMoreBean();
        UserInfo userInfo = attentionMoreBean.kol;
        // The bean's follow status is changed in place, so a later rebind of the row shows the new
        // state.
        userInfo.setFollowStatus(event.followStatus);
        holder.refreshAttentionBtn(userInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in getLayoutId.
        EventBus.getDefault().unregister(this);
    }

    private void initHeader(){
        refreshLayout.setRefreshHeader(new MyMaterialHeader(getContext()));
    }


}
