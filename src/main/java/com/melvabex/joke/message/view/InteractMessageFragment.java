/*
 * Shows the interaction message list in a pull-to-refresh RecyclerView and sends taps on each
 * message to the matching joke, comment or user screen. Loading is lazy: the first request runs
 * only once the fragment is both initialized and visible to the user. Later visits reload only an
 * empty list and ask the parent MessageFragment to update unread counts. Every request goes
 * through reqMessageList, where the refresh field chooses between a full reload with an empty
 * notifyId and a page request keyed by the last item's id. The presenter hands the same flag back,
 * so success and failure end the matching refresh or load-more state. EventBus events refresh the
 * list after login and update the follow status shown on follow messages.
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
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.MvpUtils;
import com.melvabex.joke.baselibrary.utils.RecyclerViewUtils;
import com.melvabex.joke.baselibrary.widget.refresh.MyMaterialHeader;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.event.AttentionUserEvent;
import com.melvabex.joke.componentservice.event.LoginSuccessSuccessEvent;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.MessageBean;
import com.melvabex.joke.componentservice.http.bean.MessageListBean;
import com.melvabex.joke.componentservice.module.joke.JokeUIRouterHelper;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.userinfo.UserUIRouterHelper;
import com.melvabex.joke.message.R;
import com.melvabex.joke.message.R2;
import com.melvabex.joke.message.adapter.InteractMessageAdapter;
import com.melvabex.joke.message.presenter.MessageContract;
import com.melvabex.joke.message.presenter.MessagePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InteractMessageFragment extends BaseMvpFragment<MessageContract.Presenter> implements MessageContract.View {
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Mode of the next request: true reloads from the start, false loads the page after the last
     * shown item. It is set just before each request.
     */
    private boolean refresh = false;
    private Activity act;
    private InteractMessageAdapter adapter;
    /**
     * Set once initView has built the views; setUserVisibleHint can run before that and must not
     * touch them.
     */
    private boolean mInit;
    /**
     * Set once the first request has been made, so the first load is not repeated on later
     * visibility changes.
     */
    private boolean mLazyLoad;

    /**
     * Creates the fragment with its own MessagePresenter already bound to it.
     */
    public static InteractMessageFragment newInstance() {
        InteractMessageFragment fragment = new InteractMessageFragment();
        MessagePresenter presenter = new MessagePresenter();
        MvpUtils.bindViewAndPresenter(presenter, fragment);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Caches the host activity; it is later used as the context for the recycler, the adapter,
        // the empty view and navigation.
        act = getActivity();
        return R.layout.message_fragment_system_message;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // Registered here and unregistered in onDestroyView, so the subscribers are only active
        // while the view exists.
        EventBus.getDefault().register(this);
        iniRecyclerView();
        initRefreshLayout();
        initListeners();
        // If the fragment is already visible when its views are built, it loads now; otherwise
        // setUserVisibleHint does the first load.
        if (getUserVisibleHint()) {
            firstReq();
            mLazyLoad = true;
        }
        mInit = true;
        initHeader();
    }

    @Override protected View getEmptyView() {
        return LayoutInflater.from(act).inflate(R.layout.message_empty_view, null);
    }

    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void initValues(Bundle arguments) {

    }

    @Override protected void onLoadRetry() {
        super.onLoadRetry();
        // A retry after a failed load always reloads from the start.
        refreshReq();
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until a non-empty list has arrived, because before that there is no
        // last item to page from.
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
                // Paging request: with refresh false, reqMessageList sends the last item's id.
                refresh = false;
                reqMessageList();
            }
        });
    }

    private void firstReq() {
        // Only the first load shows the full loading state; a pull-to-refresh shows only the
        // header.
        showLoading();
        refreshReq();
    }

    private void refreshReq() {
        refresh = true;
        reqMessageList();
    }

    private void reqMessageList() {
        // A refresh sends an empty notifyId; a load-more with three items shown sends the third
        // item's id. The first argument is always true for this list.
        String notifyId = refresh ? "" : getLastItemId();
        getPresenter().getMessageList(true, notifyId, refresh);
    }

    private String getLastItemId() {
        String lastItemId = "";
        if (adapter == null) return lastItemId;
        // Takes the bean at the last position; an empty bean yields an empty id.
        MessageListBean itemBean = adapter.getItemBean(adapter.getItemCount() - 1);
        lastItemId = ObjectUtils.isEmpty(itemBean) ? "" : itemBean.getId();
        LogUtils.i("lastItemId::" + lastItemId);
        return lastItemId;
    }

    private void iniRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(act);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before initListeners runs, because that method attaches the click
        // listener to it.
        adapter = new InteractMessageAdapter(act);
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        adapter.setOnItemClickListener(new InteractMessageAdapter.OnItemClick() {
            @Override
            public void onItemClickListener(int position) {
                // Positions without a bean are ignored.
                MessageListBean itemBean = adapter.getItemBean(position);
                if (itemBean == null) {
                    return;
                }
                String tag = itemBean.getTag();
                // The tag picks the destination; tags not listed below do nothing on tap.
                switch (tag) {
                    case "UPVOTE"://点赞
                    case "COMMENT"://评论
                        // The Boolean may be null; the isEmpty check runs before unboxing, so null
                        // counts as not deleted.
                        Boolean articleDelete = itemBean.isDeleted();
                        if (!ObjectUtils.isEmpty(articleDelete) && articleDelete) {
                            ToastUtils.showShort(StringUtils.getString(R.string.message_article_deleted_tip));
                            return;
                        }
                        JokeComment firstLevelComment = itemBean.getFirstLevelComment();
                        // With no first-level comment, or one marked deleted, the tap opens the
                        // joke itself instead of the comment thread.
                        if (firstLevelComment == null || (!ObjectUtils.isEmpty(firstLevelComment.deleted) && firstLevelComment.deleted)) {
                            JokeUIRouterHelper.startJokeDetailActivity(act, itemBean.getArticleId());
                            return;
                        }
                        JokeUIRouterHelper.startCommentDetailActivity(act, firstLevelComment.commentId, itemBean.getArticleId(), true);
                        // Only this branch sets the open and close transition animation.
                        act.overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
                        break;
                    case "UPVOTE_ARTICLE"://笑话点赞
                    case "COMMENT_ARTICLE"://笑话评论
                        Boolean deleted = itemBean.isDeleted();
                        if (!ObjectUtils.isEmpty(deleted) && deleted) {
                            ToastUtils.showShort(StringUtils.getString(R.string.message_article_deleted_tip));
                            return;
                        }
                        // Stays empty when the message has no current comment, and is still passed
                        // to the detail screen.
                        String commentId = "";
                        if (itemBean.getCurrentComment() != null) {
                            commentId = itemBean.getCurrentComment().commentId;
                        }
                        JokeUIRouterHelper.startJokeDetailActivity(act, itemBean.getArticleId(), commentId);
                        break;
                    case "FOLLOW"://关注
                        UserInfo sender = itemBean.getSender();
                        // Taps on follow messages without a sender id do nothing.
                        if (sender != null && !ObjectUtils.isEmpty(sender.getUserId())) {
                            UserUIRouterHelper.startPersonalHomepageActivity(act, sender.getUserId());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visits after the first load reload only an empty list, and ask the parent to update
        // unread counts.
        if (isVisibleToUser && mLazyLoad && mInit) {
            dealEmpty();
            updateUnreadMsgCount();
        }
        // First visit after the views exist: runs the first load once.
        if (isVisibleToUser && !mLazyLoad && mInit) {
            firstReq();
            mLazyLoad = true;
        }
    }

    /**
     * Reloads only when the adapter holds no items, for example after an earlier load returned no
     * messages.
     */
    private void dealEmpty() {
        if (adapter != null) {
            if (ObjectUtils.isEmpty(adapter.getData())) {
                refreshReq();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealClickMessageTab(LoginSuccessSuccessEvent loginSuccessSuccessEvent) {
        // Ignores the event while the fragment is not visible; a hidden tab later reloads through
        // dealEmpty only if its list is empty.
        if (ObjectUtils.isEmpty(loginSuccessSuccessEvent) || !isVisible()) return;
        if (loginSuccessSuccessEvent.getLoginSuccess()) {
            refreshReq();
        }
    }

    @Override public void onResume() {
        super.onResume();
    }

    private void updateUnreadMsgCount() {
        Fragment parentFragment = getParentFragment();
        // The cast requires the parent fragment to be a MessageFragment.
        if (parentFragment != null) {
            ((MessageFragment) parentFragment).reqDealRedViewAndDataRefresh();
        }
    }

    @Override
    public void onGetUnReadMessageCountSuccess(int type, MessageBean messageBean) {

    }

    @Override
    public void onGetMessageListFail(ErrorMsg errorMsg, boolean refresh) {
        // Ends the header or footer animation that matches the request that failed.
        completeRefresh(refresh);
        if (refresh) {
            // Only a failed refresh switches to the failed-load state; a failed load-more keeps
            // the items already shown.
            showLoadFailed();
        }
    }

    private void completeRefresh(boolean refresh) {
        if (refresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onGetMessageListSuccess(List<MessageListBean> listBeans, boolean refresh) {
        showLoadSuccess();
        completeRefresh(refresh);
        // A successful refresh clears the interaction badge on the parent and asks the parent to
        // recheck the red dot.
        if (refresh) hideRedView();
        // Empty results stop here and leave load-more as it was.
        if (dealListEmpty(listBeans, refresh)) return;
        // Any non-empty page turns load-more on.
        refreshLayout.setEnableLoadMore(true);
        if (refresh) {
            // A refresh replaces the list; a load-more appends the page to it.
            adapter.setData(listBeans);
        } else {
            adapter.appendData(listBeans);
        }
    }

    public void moveToTop() {
        // The cast relies on the LinearLayoutManager set in iniRecyclerView.
        RecyclerViewUtils.MoveToPosition(((LinearLayoutManager) recyclerView.getLayoutManager()), recyclerView, 0);
    }

    private void hideRedView() {
        if (getParentFragment() != null) {
            ((MessageFragment) getParentFragment()).hideInteractiveBadge();
            ((MessageFragment) getParentFragment()).reqForRedView();
        }
    }

    private boolean dealListEmpty(List<MessageListBean> listBeans, boolean refresh) {
        // For an empty or null list, a refresh clears the adapter and shows the empty view, while
        // a load-more marks that there is no more data so the footer stops loading.
        if (ObjectUtils.isEmpty(listBeans)) {
            if (refresh) {
                adapter.setData(listBeans);
                showEmpty();
            } else {
                refreshLayout.setNoMoreData(true);
            }
            return true;
        }
        return false;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override protected String getCurrentPageName() {
        // Fixed page name returned to the base fragment.
        return "互动消息";
    }

    private void initHeader() {
        refreshLayout.setRefreshHeader(new MyMaterialHeader(getContext()));
    }

    /**
     * 设置对该用户的关注状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealAttentionUser(AttentionUserEvent event) {
        // Nothing can be updated before the view and adapter exist, or when the event carries no
        // user id.
        if (recyclerView == null || adapter == null || ObjectUtils.isEmpty(event.userId))
            return;
        int childCount = adapter.getItemCount();
        for (int i = 0; i < childCount; i++) {
            MessageListBean itemBean = adapter.getItemBean(i);
            // Only FOLLOW messages from the event's user are touched; each matching item is
            // updated and redrawn in place.
            if ("FOLLOW".equals(itemBean.getTag()) && itemBean.getSender() != null) {
                String messageUserId = itemBean.getSender().getUserId();
                if (event.userId.equals(messageUserId)) {
                    UserInfo sender = itemBean.getSender();
                    if (sender != null && event.userId.equals(sender.getUserId())) {
                        // Writes the new follow status into the sender held by the list item, then
                        // redraws just that row.
                        sender.setFollowStatus(event.followStatus);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }
}
