/*
 * Drives a user's personal home page: a profile header above a pager of content pages, inside a
 * pull-to-refresh layout. initView sets up the title bars and the loading state. initValues then
 * reads the user id, builds the page list from the joke service, wires the pager, fetches the
 * profile and configures refresh. Pull-to-refresh, retry, and login or profile-edit events reload
 * both the profile and the pages; load-more asks the pages for more data, and each page reports
 * back through a load-finish event. Like and follow events patch the shown profile in place while
 * the fragment is registered on EventBus.
 */
package com.melvabex.joke.login.userinfo.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.luojilab.component.componentlib.router.Router;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.base.widget.HomeTabAdapter;
import com.melvabex.joke.baselibrary.utils.NightAndStatusUtils;
import com.melvabex.joke.baselibrary.widget.headerviewpager.AllowInterceptViewPager;
import com.melvabex.joke.baselibrary.widget.headerviewpager.HeaderViewPager;
import com.melvabex.joke.baselibrary.widget.headerviewpager.ScrollableContainer;
import com.melvabex.joke.baselibrary.widget.refresh.DefaultPreLoadMoreHook;
import com.melvabex.joke.baselibrary.widget.refresh.MyMaterialHeader;
import com.melvabex.joke.baselibrary.widget.refresh.OnPreLoadMoreListener;
import com.melvabex.joke.baselibrary.widget.refresh.PreLoadMoreSmartRefreshLayout;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.event.AttentionUserEvent;
import com.melvabex.joke.componentservice.event.EditUserInfoSuccess;
import com.melvabex.joke.componentservice.event.JokeArticleLikeChangedEvent;
import com.melvabex.joke.componentservice.event.LoginSuccessSuccessEvent;
import com.melvabex.joke.componentservice.event.PersonalHomeFragmentLoadFinishEvent;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.joke.JokeService;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.my.MyServiceHelper;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.R2;
import com.melvabex.joke.login.UserActionLog;
import com.melvabex.joke.login.userinfo.presenter.PersonalHomepageContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalHomepageFragment extends BaseMvpFragment<PersonalHomepageContract.Presenter> implements PersonalHomepageContract.View, OnPreLoadMoreListener {

    private String TAG = PersonalHomepageFragment.class.getSimpleName();


    @BindView(R2.id.fl_root)
    FrameLayout flRoot;
    @BindView(R2.id.refreshLayout)
    PreLoadMoreSmartRefreshLayout refreshLayout;
    @BindView(R2.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    /**
     * Two title bars share the top: titleView is the sticky bar shown once the header has scrolled
     * at least minHeight, and personalTitleView is shown otherwise.
     */
    @BindView(R2.id.titleView)
    PersonalTitleView titleView;
    @BindView(R2.id.personalTitleView)
    PersonalTitleView personalTitleView;
    @BindView(R2.id.personalInfoView)
    PersonalInfoView personalInfoView;
    @BindView(R2.id.viewPager)
    AllowInterceptViewPager viewPager;


    /**
     * Scroll offset in pixels at which the two title bars swap; initView sets it from 80dp.
     */
    private int minHeight;
    private String userId;
    /**
     * Pages for the pager; holds the dynamic page when the joke service is registered and stays
     * empty otherwise.
     */
    private List<Fragment> fragments;
    /**
     * The last profile received; null until the first successful fetch, then changed in place by
     * like events.
     */
    private UserInfo mUserInfo;
    private static String KEY_CHOOSETAB = "chooseTab";

    /**
     * The argument keys set here must match the ones initValues reads back.
     */
    public static PersonalHomepageFragment getInstance(String userid,int chooseTab) {
        Bundle bundle=new Bundle();
        bundle.putString("userId",userid);
        bundle.putInt(KEY_CHOOSETAB,chooseTab);
        PersonalHomepageFragment fragment=new PersonalHomepageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // The register call sits here and the matching unregister in onDestroyView, so each view
        // creation has to be paired with one destroy.
        EventBus.getDefault().register(this);
        return R.layout.user_fragment_personal_homepage;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        NightAndStatusUtils.getInstance().solveVideoLandscape(flRoot);

        // Example: on a screen with density 3, 80dp gives 240px.
        minHeight = ConvertUtils.dp2px(80);
        // Starts in the unscrolled state, with the sticky bar hidden and flagged as the sticky
        // one.
        hiddenTitleView();
        titleView.changeStickyViewStatus(true);
        personalTitleView.changeStickyViewStatus(false);
        // The loading state stays until finishRefresh calls showLoadSuccess once the profile
        // request returns.
        showLoading();
        initHeader();
    }

    private void hiddenTitleView() {
        titleView.setVisibility(View.GONE);
        personalTitleView.setVisibility(View.VISIBLE);
    }


    @Override
    public void initValues(Bundle bundle) {
        // Bundle.getString with a default returns "" both when the key is missing and when it maps
        // to null, so userId is never null here.
        userId = bundle.getString("userId","");
        UserActionLog.entryPersonalHomepage(userId);
        // initList must run first, because the pager adapter, the tab choice and the later hooks
        // all read the fragments list.
        initList();
        initMagicIndicator();
        //选中
        chooseTab();
        getUserInfoReq();
        initRefreshLayout();
    }

    private void chooseTab(){
        // Selects the first page only when it exists and can serve as the header pager's
        // scrollable container; otherwise no page is selected here.
        if(ObjectUtils.isNotEmpty(fragments) && fragments.get(0) instanceof ScrollableContainer){
            scrollableLayout.setCurrentScrollableContainer((ScrollableContainer) fragments.get(0));
            viewPager.setCurrentItem(0,true);
        }
    }


    /**
     * Assumes the first page is a ScrollableContainer. The hook is installed only when its
     * scrollable view is a RecyclerView; otherwise it stays null and each load-finish event tries
     * again.
     */
    private void setPreLoadMoreHook() {
        View view = ((ScrollableContainer) fragments.get(0)).getScrollableView();
        if (view instanceof RecyclerView) {
            refreshLayout.setPreLoadMoreHook(new DefaultPreLoadMoreHook((RecyclerView) view));
        }
    }

    private void initList() {
        JokeService service = (JokeService) Router.getInstance().getService(JokeService.class.getSimpleName());
        fragments = new ArrayList<>();
        if (service != null) {
            // A missing service leaves the list empty, and later steps that check for an empty
            // list then do nothing.
            fragments.add(service.getDynamicFragment(3, userId));
        }
    }

    private void initMagicIndicator() {
        viewPager.setAdapter(new HomeTabAdapter(getChildFragmentManager(), fragments));
        scrollableLayout.setViewPager(viewPager);
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Example with minHeight 240: currentY 240 shows the sticky bar, and 239 switches
                // back to the large one.
                if (currentY >= minHeight) {
                    titleView.setVisibility(View.VISIBLE);
                    personalTitleView.setVisibility(View.GONE);
                } else {
                    hiddenTitleView();
                }
                //当滑到显示顶部title时 不允许刷新 ，并重置刷新状态
                if (scrollableLayout.canPtr()) {
                    refreshLayout.setEnableRefresh(true);
                } else {
                    // A zero delay ends any running refresh at once, before refresh is turned off.
                    refreshLayout.finishRefresh(0);
                    refreshLayout.setEnableRefresh(false);
                }
            }
        });
    }

    private void scrollViewMoveTop() {
        for (Fragment fragment : fragments) {
            if (fragment instanceof ScrollableContainer) {
                ((ScrollableContainer) fragment).moveToTop();
            } else {
                break;
            }
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setDragRate(0.8f);
        refreshLayout.setEnableRefresh(true);
        // Load-more starts off and is turned on only when a page reports canLoadMore in a
        // load-finish event.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnPreLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getAllReq();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                reqFragment(false);
            }
        });
    }

    private void getUserInfoReq() {
        // Both outcomes call finishRefresh, so the loading state and any pull refresh end whether
        // or not the request succeeds.
        MyServiceHelper.getInstance().getUserInfo(userId, new ApiServiceManager.NetCallback<UserInfo>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                finishRefresh();
            }

            @Override
            public void onSucceed(UserInfo userInfo) {
                finishRefresh();
                // The profile is stored before the view check, so like and follow events can still
                // use it even when the view is gone and nothing is drawn.
                mUserInfo = userInfo;
                if (titleView == null) {
                    return;
                }
                fillUserInfo(userInfo);
            }
        });
    }

    @Override
    public void onPreLoadMore() {
        reqFragment(false);
    }


    private void getAllReq() {
        getUserInfoReq();
        reqFragment(true);
    }

    /**
     * Walks the pages in order and stops at the first one that is not a ScrollableContainer, so
     * later pages are not asked; refresh true reloads, false loads the next batch.
     */
    private void reqFragment(boolean refresh) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof ScrollableContainer) {
                if (refresh) {
                    ((ScrollableContainer) fragment).refresh();
                } else {
                    ((ScrollableContainer) fragment).loadMore();
                }
            } else {
                break;
            }
        }
    }


    private void fillUserInfo(UserInfo userInfo) {
        titleView.setData(userInfo, true);
        personalTitleView.setData(userInfo, false);
        personalInfoView.setData(userInfo);
    }


    /**
     * showLoadSuccess runs even after the view is gone; only the refresh-layout call is skipped
     * when refreshLayout is null.
     */
    public void finishRefresh() {
        showLoadSuccess();
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onLoadRetry() {
        super.onLoadRetry();
        // A retry after a failed load repeats the full reload of the profile and the pages.
        getAllReq();
    }


    @Override
    protected View getStatusViewHolder() {
        return scrollableLayout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealLoginSuccess(LoginSuccessSuccessEvent loginSuccessSuccessEvent) {
        //登录成功刷新个人中心
        if (ObjectUtils.isEmpty(loginSuccessSuccessEvent)) {
            return;
        }
        // A null event has already returned above; only an event that reports success triggers a
        // full reload.
        if (loginSuccessSuccessEvent.getLoginSuccess()) {
            getAllReq();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEditeUserInfo(EditUserInfoSuccess editUserInfoSuccess) {
        //编辑资料成功
        if (ObjectUtils.isEmpty(editUserInfoSuccess)) {
            return;
        }
        // Same pattern: only a reported successful edit reloads the profile and the pages.
        if (editUserInfoSuccess.getEditUserInfoSuccess()) {
            getAllReq();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealEditeUserInfo(JokeArticleLikeChangedEvent event) {
        //本页用户的文章点赞数变化
        if (ObjectUtils.isEmpty(event)) {
            return;
        }
        JokeArticle jokeArticle = event.jokeArticle;

        UserInfo author = jokeArticle.author;

        // Ignores likes on articles by other users; the count is then changed locally, with no
        // request sent.
        if (ObjectUtils.isEmpty(author) || ObjectUtils.isEmpty(author.getUserId()) || !author.getUserId().equals(userId)) {
            return;
        }
        if (mUserInfo == null) {
            return;
        }
        // Example: upNum 10 becomes 11 on a like and returns to 10 on an unlike; only
        // personalInfoView is redrawn, not the title bars.
        if (event.liked) {
            mUserInfo.setUpNum(mUserInfo.getUpNum() + 1);
        } else {
            mUserInfo.setUpNum(mUserInfo.getUpNum() - 1);
        }
        personalInfoView.setData(mUserInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealAttentionUser(AttentionUserEvent event) {
        // Compares against the loaded profile's id rather than the userId field, so follow events
        // that arrive before the profile are ignored.
        if(event==null ||mUserInfo == null  || ObjectUtils.isEmpty(mUserInfo.getUserId())){
            return;
        }
        //如果当前页面用户与请求关注的用户为同一用户，改变关注状态
        if(mUserInfo.getUserId().equals(event.userId)){
            changeUserTitleFollowStatus(event.followStatus);
            changeUserInfoFollowStatus(event.followStatus);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealLoadFinish(PersonalHomeFragmentLoadFinishEvent event) {
        // The pre-load hook is set up lazily on the first load-finish event, when the first page
        // is expected to have its scrollable view.
        if(null == refreshLayout.getPreLoadMoreHook()){
            setPreLoadMoreHook();
        }
        // This only ever turns load-more on; an event with canLoadMore false leaves the current
        // setting.
        if (event.canLoadMore) {
            refreshLayout.setEnableLoadMore(true);
        }

        // A refresh result ends the pull refresh; otherwise both pre-load and normal load-more are
        // finished, and noMoreData marks the list as ended.
        if (event.refresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishPreLoadMore();
            refreshLayout.finishLoadMore();
            if (event.noMoreData) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    public void changeUserInfoFollowStatus(int followStatus){
        personalInfoView.changeFollowState(followStatus);
    }

    public void changeUserTitleFollowStatus(int followStatus){
        titleView.changeFollowState(followStatus);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in getLayoutId.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getCurrentPageName() {
        return "个人主页";
    }

    /**
     * Installs a MyMaterialHeader as the refresh layout's pull-to-refresh header.
     */
    private void initHeader() {
        MyMaterialHeader classicsHeader = new MyMaterialHeader(getContext());
        refreshLayout.setRefreshHeader(classicsHeader);
    }
}
