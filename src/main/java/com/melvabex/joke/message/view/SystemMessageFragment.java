/*
 * Shows system messages in a RecyclerView inside a pull-to-refresh layout, loading them page by
 * page through the bound presenter and opening a detail or notice screen when an item is tapped.
 * The single refresh flag sends both pull-down and load-more through reqMessageList: a refresh
 * asks for the first page with an empty cursor, and load-more sends the id of the last shown item.
 * The presenter answers in onGetMessageListSuccess or onGetMessageListFail with the same flag.
 * That flag decides which animation to finish and whether to replace or append data. mInit and
 * mLazyLoad hold the first request back until the view is both initialized and visible to the
 * user.
 */
package com.melvabex.joke.message.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.MvpUtils;
import com.melvabex.joke.baselibrary.utils.RecyclerViewUtils;
import com.melvabex.joke.baselibrary.widget.refresh.MyMaterialHeader;
import com.melvabex.joke.componentservice.event.LoginSuccessSuccessEvent;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.MessageBean;
import com.melvabex.joke.componentservice.http.bean.MessageListBean;
import com.melvabex.joke.componentservice.module.joke.JokeUIRouterHelper;
import com.melvabex.joke.message.R;
import com.melvabex.joke.message.R2;
import com.melvabex.joke.message.adapter.SystemMessageAdapter;
import com.melvabex.joke.message.presenter.MessageContract;
import com.melvabex.joke.message.presenter.MessagePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemMessageFragment extends BaseMvpFragment<MessageContract.Presenter>
        implements MessageContract.View {


    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SystemMessageAdapter adapter;
    /**
     * Paging cursor passed to the presenter: empty for a refresh, otherwise the id of the item
     * currently last in the adapter.
     */
    private String lastItemId;
    /**
     * Only set in getLayoutId; the layout manager, the empty view and both navigation targets use
     * it as their context.
     */
    private Activity act;
    /**
     * Set to true by refreshReq and to false by the load-more listener; reqMessageList reads it to
     * choose between the first page and the next page.
     */
    private boolean refresh = false;
    //懒加载
    private boolean mLazyLoad;
    //是否初始化了各个View，包括触发事件后的各种回调
    private boolean mInit;


    /**
     * Pairs a new MessagePresenter with the fragment through MvpUtils, so that getPresenter() in
     * reqMessageList has a presenter to call.
     */
    public static SystemMessageFragment newInstance() {
        SystemMessageFragment systemMessageFragment = new SystemMessageFragment();
        MessagePresenter presenter = new MessagePresenter();
        MvpUtils.bindViewAndPresenter(presenter, systemMessageFragment);
        return systemMessageFragment;
    }


    @Override
    public int getLayoutId() {
        // Caches the host activity as a side effect of the layout lookup.
        act = getActivity();
        return R.layout.message_fragment_system_message;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // Subscribes dealClickMessageTab to login events; the matching unregister is in
        // onDestroyView.
        EventBus.getDefault().register(this);
        // Must run before initListeners, which calls setOnItemClickListener on the adapter created
        // here.
        iniRecyclerView();
        initRefreshLayout();
        initListeners();
        //懒加载：当前可见时才进行首次请求
        if (getUserVisibleHint()) {
            firstReq();
            mLazyLoad = true;
        }
        // Set only after the possible first request, so that from now on setUserVisibleHint can
        // start loading when the page becomes visible.
        mInit = true;
        initHeader();

    }

    @Override
    protected View getEmptyView() {
        return LayoutInflater.from(act).inflate(R.layout.message_empty_view, null);
    }

    /**
     * Shows the refresh animation and fires the OnRefreshListener, which ends in refreshReq.
     */
    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onLoadRetry() {
        super.onLoadRetry();
        // A retry from the failed state always reloads the first page.
        refreshReq();
    }

    @Override
    public void initValues(Bundle arguments) {

    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until onGetMessageListSuccess receives a non-empty page.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshReq();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Clearing the flag makes reqMessageList send the last item's id instead of an
                // empty cursor.
                refresh = false;
                reqMessageList();
            }
        });
    }

    private void refreshReq() {
        refresh = true;
        reqMessageList();
    }

    private void reqMessageList() {
        if (refresh) {
            lastItemId = "";
        } else {
            lastItemId = getLastItemId();
        }
        // The refresh flag travels with the request and comes back as isRefresh in the success or
        // failure callback.
        getPresenter().getMessageList(false, lastItemId, refresh);
    }

    /**
     * Returns the id of the adapter's last item, for example the item at position 19 when 20 are
     * shown, or an empty string when there is no adapter or that item is empty.
     */
    private String getLastItemId() {
        String id = "";
        if (adapter == null) return id;
        MessageListBean itemBean = adapter.getItemBean(adapter.getItemCount() - 1);
        id = ObjectUtils.isEmpty(itemBean) ? "" : itemBean.getId();
        return id;
    }

    private void iniRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(act);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SystemMessageAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs on the main thread and reloads the first page only when the event is present, this
     * fragment is visible and the event reports a successful login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealClickMessageTab(LoginSuccessSuccessEvent loginSuccessSuccessEvent) {
        if (ObjectUtils.isEmpty(loginSuccessSuccessEvent) || !isVisible()) return;
        if (loginSuccessSuccessEvent.getLoginSuccess()) {//登录成功
            refreshReq();
        }
    }

    private void initListeners() {
        // Taps on a missing item, on an item without a tag, or on an item with an unlisted tag do
        // nothing.
        adapter.setOnItemClickListener(new SystemMessageAdapter.OnItemClick() {
            @Override
            public void onItemClickListener(int position) {
                MessageListBean itemBean = adapter.getItemBean(position);
                if (itemBean == null) return;
                String tag = itemBean.getTag();
                if (tag == null) return;
                // ARTICLE, GODCOMMENT and COMMEND open the article detail by articleId; NOTIFY and
                // ACTIVITY open the notice page.
                switch (tag){
                    case "ARTICLE":
                    case "GODCOMMENT":
                    case "COMMEND":
                        gotoArticleActivity(itemBean);
                        break;
                    case "NOTIFY":
                    case "ACTIVITY":
                        gotoNoticeActivity(itemBean);
                        break;
                }

            }
        });
    }

    private void gotoNoticeActivity(MessageListBean itemBean) {
        String link = itemBean.getLink();
        // Items without a link open nothing.
        if (ObjectUtils.isEmpty(link)) return;
        NoticeActivity.startActivity(act,itemBean.getContent() ,link);
    }

    private void gotoArticleActivity(MessageListBean itemBean) {
        JokeUIRouterHelper.startJokeDetailActivity(act,itemBean.getArticleId());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This branch needs mLazyLoad to be true already, and the next branch is what sets it, so
        // one call never runs both branches. Once loaded, a visible page reloads only if its list
        // is empty and asks the parent to refresh the unread count.
        if (isVisibleToUser && mLazyLoad && mInit) {
            dealEmpty();
            updateUnreadMsgCount();//清除未读消息数
        }
        //View尚未初始化时不能请求；已初始化但还未加载过时在此进行首次请求
        if (isVisibleToUser && !mLazyLoad && mInit) {
            firstReq();
            mLazyLoad = true;
        }

    }

    private void firstReq() {
        // Shows the full-page loading state, which the success and failure callbacks clear through
        // showLoadSuccess.
        showLoading();
        refreshReq();
    }

    private void dealEmpty() {
        if (adapter != null && ObjectUtils.isEmpty(adapter.getData())) {
            refreshReq();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("......");
    }

    private void updateUnreadMsgCount() {
        Fragment parentFragment = getParentFragment();
        // The parent must be a MessageFragment, because it is cast without a check.
        if (parentFragment != null) {
            ((MessageFragment) parentFragment).reqDealRedViewAndDataRefresh();
        }
    }

    @Override
    public void onGetUnReadMessageCountSuccess(int messageType, MessageBean messageBean) {

    }

    @Override
    public void onGetMessageListFail(ErrorMsg errorMsg, boolean isRefresh) {
        // Clears the loading state and stops the animation first. Only a failed refresh switches
        // to the failed page, whose retry leads to onLoadRetry; after a failed load-more the list
        // is left as it was.
        showLoadSuccess();
        completeRefresh(isRefresh);
        if (isRefresh) {
            showLoadFailed();
        }
    }

    /**
     * Ends the refresh animation or the load-more animation, whichever matches the request.
     */
    private void completeRefresh(boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onGetMessageListSuccess(List<MessageListBean> data, boolean isRefresh) {
        showLoadSuccess();
        completeRefresh(isRefresh);
        // Every completed refresh clears the system badge in the parent, even when the page is
        // empty.
        if (isRefresh) {
            hideRedView();
        }
        if (dealListEmpty(data, isRefresh)) return;
        // The first non-empty page turns load-more on; before that, only pull-down can fetch.
        refreshLayout.setEnableLoadMore(true);
        if (isRefresh) {
            adapter.setData(data);
        } else {
            adapter.appendData(data);
        }
    }

    public void moveToTop() {
        if (recyclerView == null) return;
        // The cast holds because iniRecyclerView installs a LinearLayoutManager; if the view is
        // not bound yet, this does nothing.
        RecyclerViewUtils.MoveToPosition((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView, 0);
    }

    public void hideRedView() {
        if (getParentFragment() != null) {
            ((MessageFragment) getParentFragment()).hideSystemBadge();
            ((MessageFragment) getParentFragment()).reqForRedView();
        }
    }

    /**
     * Returns true when the page was empty and has been handled. An empty refresh clears the list
     * and shows the empty view; an empty load-more marks that there is no more data, so further
     * load-more stops.
     */
    private boolean dealListEmpty(List<MessageListBean> data, boolean isRefresh) {
        if (ObjectUtils.isEmpty(data)) {
            if (isRefresh) {
                adapter.setData(data);
                showEmpty();
            } else {
                refreshLayout.setNoMoreData(true);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView, so a recreated view registers again without a
        // duplicate subscription.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getCurrentPageName() {
        return "系统消息";
    }


    /**
     * 设置下拉刷新头部
     */
    private void initHeader() {
        // Replaces the default pull-down header with the project's material-style header after the
        // listeners are in place.
        refreshLayout.setRefreshHeader(new MyMaterialHeader(getContext()));

    }
}
