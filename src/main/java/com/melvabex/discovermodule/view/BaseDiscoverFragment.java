/*
 * Shows a pull-to-refresh list of discover topics driven by a presenter. The fragment asks the
 * presenter for data, and the presenter answers through fillData and finishLoadingAnim, which
 * replace or extend the adapter's list and stop the refresh or load-more animation. Tapping an
 * item opens a topic screen. Tapping a follow button goes through the presenter, whose success
 * callbacks restyle that same TextView. The adapter made by initAdapter in initView must exist
 * before initValues attaches it to the list and registers the listeners.
 */
package com.melvabex.discovermodule.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvabex.discovermodule.BaseDiscoverContract;
import com.melvabex.discovermodule.R;
import com.melvabex.discovermodule.R2;
import com.melvabex.discovermodule.adapter.BaseDiscoverAdapter;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.widget.refresh.MyMaterialHeader;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;
import com.melvabex.joke.componentservice.module.discover.DiscoverActionLog;
import com.melvabex.joke.componentservice.module.joke.JokeUIRouterHelper;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.module.userinfo.UserUIRouterHelper;

import java.util.List;

/**
 * Generic in the presenter type, so a subclass can reuse the list, refresh and follow handling
 * with its own presenter, and can override initAdapter to supply a different adapter.
 */
public class BaseDiscoverFragment<P extends BaseDiscoverContract.Presenter> extends BaseMvpFragment<P> implements BaseDiscoverContract.View<P> {
    @BindView(R2.id.rv_topic_list)
    public RecyclerView rvTopic;
    @BindView(R2.id.topic_refreshLayout)
    public SmartRefreshLayout topicRefreshLayout;

    /**
     * Assigned in initAdapter and null until then; initValues dereferences it directly.
     */
    public BaseDiscoverAdapter disCoverAdapter;


    public int getLayoutId() {
        return R.layout.fragment_discover;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState, final View rootView) {
        initRecyclerView();
        initAdapter();
        initHeader();


    }

    @Override
    public void initValues(Bundle savedInstanceState) {

        // Posting defers the first load until the refresh layout's message queue runs, after the
        // current setup pass; it shows the loading state and then requests a refresh (isRefresh
        // true) with -1 as the first argument.
        topicRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                showLoading();
                getPresenter().loadData(-1, true);
            }
        });

        rvTopic.setAdapter(disCoverAdapter);


        topicRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().loadData(-1, true);
            }
        });

        topicRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes the id of the adapter's last item with isRefresh false, so the
                // next request is keyed on what is already shown; if the adapter were empty, the
                // index passed here would be -1.
                DiscoverListBean itemBean = disCoverAdapter.getItemBean(disCoverAdapter.getItemCount() - 1);
                getPresenter().loadData(itemBean.getId(), false);
            }
        });


        disCoverAdapter.setOnItemClickLinstener(new BaseDiscoverAdapter.OnItemClick() {
            @Override
            public void itemGotoTopicDetailClick(int position, DiscoverListBean itemBean) {
                JokeUIRouterHelper.startTopicActivity(getContext(), itemBean);

                DiscoverActionLog.clickTopic(itemBean);

            }

            @Override
            public void itemAttentionClick(int position, DiscoverListBean itemBean, TextView discoverViewHolder) {

                // A logged-out user is only sent to the login screen; the follow state is left
                // alone and nothing is logged.
                boolean login = UserInfoServiceHelper.getInstance().isLogin();
                if (!login) {
                    UserUIRouterHelper.startLoginActivity(getContext());
                } else {
                    String userId = UserInfoServiceHelper.getInstance().getUserId();
                    boolean follow = itemBean.isFollow();
                    // The current isFollow value picks the action: a followed topic is unfollowed
                    // and any other is followed, and only the follow path writes an action log.
                    // The TextView is handed to the presenter so that the matching success
                    // callback restyles this exact button.
                    if (follow) {
                        getPresenter().cancelAttentionTopic(userId, itemBean, discoverViewHolder);
                    } else {
                        getPresenter().attentionTopic(userId, itemBean, discoverViewHolder);

                        DiscoverActionLog.clickAttentionTopic(itemBean);
                    }
                }
            }

        });
    }


    @Override
    public void fillData(List<DiscoverListBean> list, List<DiscoverListBean> listNew, boolean isRefresh) {
        // Load-more is switched on after every fill. A refresh replaces the adapter contents with
        // list and clears the loading state, while a load-more appends only listNew and ignores
        // list.
        topicRefreshLayout.setEnableLoadMore(true);
        if (isRefresh) {
            disCoverAdapter.setData(list);
            showLoadSuccess();
        } else {
            disCoverAdapter.appendnextData(listNew);
        }

    }

    @Override
    public void finishLoadingAnim(boolean isRefresh, boolean isNoMoreData) {
        // A refresh takes priority: it never ends in the no-more-data state, even when
        // isNoMoreData is true; only a load-more can.
        if (isRefresh) {
            topicRefreshLayout.finishRefresh();
        } else if (isNoMoreData) {
            topicRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            topicRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onAttentionTopicSuccessed(final TextView discoverViewHolder) {

        // The selected state and the label together mark the topic as followed;
        // onCancelAttentionTopicSuccessed sets both back.
        discoverViewHolder.setSelected(true);
        discoverViewHolder.setText("已关注");
    }

    @Override
    public void onAttentionTopicFailed() {

    }

    @Override
    public void onCancelAttentionTopicSuccessed(final TextView discoverViewHolder) {

        discoverViewHolder.setSelected(false);
        discoverViewHolder.setText("关注");
    }

    @Override
    public void onCancelAttentionTopicFailed() {

    }


    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        rvTopic.setLayoutManager(layoutManager);


        // Vertical dividers between rows use the module's divider_list_discover drawable.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.divider_list_discover));
        rvTopic.addItemDecoration(dividerItemDecoration);

    }

    /**
     * Protected so a subclass can build another adapter; whatever it assigns must be set before
     * initValues runs, since that method uses the field without a null check.
     */
    protected void initAdapter() {
        disCoverAdapter = new BaseDiscoverAdapter(getContext());
    }

    private void initHeader() {

        topicRefreshLayout.setRefreshHeader(new MyMaterialHeader(getContext()));
    }
}
