/*
 * Home screen fragment that shows one pager page per joke category, a tab strip bound to the pager
 * and an optional search box. The presenter delivers categories through initTabTitle, which
 * rebuilds the tab navigator and either creates the pager adapter or merges new categories into
 * it. EventBus subscribers, registered in initView and unregistered in onDestroy, drive tab
 * switches, search-box visibility, the unread dot on the attention tab and a deferred
 * version-update check. The downLoadSuccess flag set by the download event is consumed once in
 * judgeVersionUpdate, when the fragment next becomes visible through onResume or onHiddenChanged.
 */
package com.melvabex.joke.jokemodule.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.BaseSPManager;
import com.melvabex.joke.baselibrary.utils.MvpUtils;
import com.melvabex.joke.baselibrary.widget.video.manager.MyVideoManager;
import com.melvabex.joke.componentservice.db.table.Config;
import com.melvabex.joke.componentservice.db.table.JokeCategory;
import com.melvabex.joke.componentservice.event.ApkDownLoadSuccessEvent;
import com.melvabex.joke.componentservice.event.GetConfigureSuccessEvent;
import com.melvabex.joke.componentservice.event.HomeAttentionUnreadEvent;
import com.melvabex.joke.componentservice.event.JokeSwitchHomeTabEvent;
import com.melvabex.joke.componentservice.event.PublishArticleStartEvent;
import com.melvabex.joke.componentservice.module.my.MyServiceHelper;
import com.melvabex.joke.componentservice.module.search.SearchServiceHelper;
import com.melvabex.joke.componentservice.module.search.SearchUIRouterHelper;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;
import com.melvabex.joke.jokemodule.data.event.HomeShowNoWifiAutoPlaySwitchEvent;
import com.melvabex.joke.jokemodule.home.widget.HomwNoWifiAutoPlaySwitchPopWindow;
import com.melvabex.joke.jokemodule.homelist.attention.AttentionUnreadLogic;
import com.melvabex.joke.jokemodule.util.JokeActionLog;
import com.melvabex.jokemodule.home.HomeNavigatorAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseMvpFragment<HomeContract.Presenter> implements HomeContract.View, HomeNavigatorAdapter.OnTabChooseListener {

    private String TAG = HomeFragment.class.getSimpleName() ;
    @BindView(R2.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.fl_search)
    FrameLayout flSearch;
    @BindView(R2.id.vp)
    ViewPager mViewPager;
    @BindView(R2.id.ll_root)
    LinearLayout mLlRoot;
    /**
     * Category list shown by the tabs, replaced on each initTabTitle call; pager positions are
     * looked up in it by index.
     */
    private List<JokeCategory> mJokeCategorys;
    private HomeViewPagerAdapter mHomeViewAdapter;
    HomeNavigatorAdapter mHomeNavigatorAdapter;
    /**
     * Set from ApkDownLoadSuccessEvent and cleared by judgeVersionUpdate, so one download triggers
     * at most one update check.
     */
    private boolean downLoadSuccess;
    /**
     * Kept so that a repeated initTabTitle can remove the previous listener first; without that,
     * every call would stack another listener and log each page switch several times.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    @Override
    public int getLayoutId() {
        return R.layout.joke_fragment_home;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        LogUtils.iTag(TAG, "HomeFragment initView");
        // The search service decides the starting visibility, and its view is added to the
        // container only when it returns one.
        showSearchView(SearchServiceHelper.getInstance().showSearchView());
        if (!ObjectUtils.isEmpty(SearchServiceHelper.getInstance().getSearchView())) {
            flSearch.addView(SearchServiceHelper.getInstance().getSearchView());
        }
    }

    @Override
    public void initValues(Bundle bundle) {
        // BaseMvpFragment has started the presenter once the view was made.
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        // Becoming visible again runs any update check left pending by a finished download.
        if (!hide) {
            judgeVersionUpdate();
        }
        // A parent's hide or show is not passed on to its child fragments by the framework, so it
        // is forwarded here to every page fragment.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onHiddenChanged(hide);
            }
        }
        if (hide) {
            // Stops video playback once the home screen is hidden.
            MyVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void initTabTitle(final List<JokeCategory> jokeCategorys) {
        mJokeCategorys = jokeCategorys;
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // The left padding is converted from 10 dp, while the right padding of 60 is passed as raw
        // pixels.
        commonNavigator.setPadding(ConvertUtils.dp2px(10), 0, 60, 0);
        mHomeNavigatorAdapter = new HomeNavigatorAdapter(jokeCategorys);
        mHomeNavigatorAdapter.setOnTabChooseListener(this);
        commonNavigator.setAdapter(mHomeNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        // On the first delivery, any child fragments the manager still holds are removed
        // synchronously before a fresh adapter is attached, so stale pages cannot sit beside the
        // new ones. Later deliveries go through addCategorys, which appends only codes the adapter
        // does not have yet.
        if (mHomeViewAdapter == null) {
            for (android.support.v4.app.Fragment f : getChildFragmentManager().getFragments()) getChildFragmentManager().beginTransaction().remove(f).commitNowAllowingStateLoss();
            mHomeViewAdapter = new HomeViewPagerAdapter(getChildFragmentManager(), jokeCategorys);
            mViewPager.setAdapter(mHomeViewAdapter);
        } else {
            mHomeViewAdapter.addCategorys(jokeCategorys);
        }

        // Links the tab strip to the pager so that swipes move the indicator and tab clicks move
        // the pager.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Logs the code of the category whose page was just selected.
                JokeActionLog.switchJokeType(mJokeCategorys.get(position).getCode());
                //刷新首页关注未读状态
                if (position == 0) {
                    AttentionUnreadLogic.refreshAttentionHasUnread(true);
                } else {
                    AttentionUnreadLogic.refreshAttentionHasUnread(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        // Opens the second tab when more than one category exists; a single-tab list, such as the
        // presenter's fallback, stays on index 0.
        if (mJokeCategorys.size() > 1) {
            mViewPager.setCurrentItem(1);
        }


    }

    @Override
    public void onTabChoose(int position) {
        // Called by the navigator adapter when a tab title is tapped.
        mViewPager.setCurrentItem(position);
    }

    /**
     * Returns true after asking the presenter for categories when none are loaded or only one is,
     * which is the size of the presenter's failure fallback list. Returns false when the tabs look
     * complete and nothing is requested.
     */
    public boolean tryRequestTab() {
        if (ObjectUtils.isEmpty(mJokeCategorys) || mJokeCategorys.size() == 1) {
            getPresenter().requestJokeCategory(true);
            return true;
        }
        return false;
    }

    public static Fragment newInstance() {
        // The presenter is bound to the fragment here, so callers should obtain the fragment
        // through this method.
        HomeFragment homeFragment = new HomeFragment();
        HomePresenter homePresenter = new HomePresenter();
        MvpUtils.bindViewAndPresenter(homePresenter,homeFragment);
        return homeFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks for a pending update only while the fragment is really on screen: not hidden and
        // with the user-visible hint set.
        if (!isHidden() && getUserVisibleHint()) {
            judgeVersionUpdate();
        }
    }

    private void judgeVersionUpdate() {
        if (downLoadSuccess){
            // The flag is cleared before the check runs, so later resumes do not repeat the check
            // until a new download event arrives.
            downLoadSuccess = false;
            MyServiceHelper.getInstance().checkVersionUpdate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPublishArticleStartEvent(PublishArticleStartEvent event) {
        // Jumps to the COMMEND tab when a publish starts. The loop does not stop at a match, so
        // the last matching index wins, and with no match the page stays where it is.
        if (mJokeCategorys != null) {
            for (int i = 0; i < mJokeCategorys.size(); i++) {
                if (mJokeCategorys.get(i).getCode().equals("COMMEND")) {
                    mViewPager.setCurrentItem(i);
                }
            }
        }
    }


    @Subscribe
    public void onGetConfigureSuccessEvent(GetConfigureSuccessEvent event) {
        Config config = event.getConfig();
        LogUtils.iTag(TAG, "HomeFragment onGetConfigureSuccessEvent");

        // The search box is shown only when the server config enables hot words and the local
        // search service also allows it.
        if (config.isHotWordOpen() && SearchServiceHelper.getInstance().localShowSearchView()) {
            showSearchView(true);
        } else {
            showSearchView(false);
        }
    }

    @Subscribe
    public void onShowNoWifiAutoPlaySwitchEvent(HomeShowNoWifiAutoPlaySwitchEvent event) {
        // 首页可见
        if (getUserVisibleHint() && !isHidden() && isResumed()) {
            // 当前无WIFI 有网络
            if (!NetworkUtils.isWifiConnected() && NetworkUtils.isConnected()) {
                // 无WIFI自动播放为false
                if (!MyServiceHelper.getInstance().getAllowAutoPlayVideoNoWifi()) {
                    // 每天显示一次吐框提示
                    long lastShowTime = BaseSPManager.getShowNoWifiHomePlayTime();
                    // Compares the yyyyMMdd strings of both times in the default time zone, so the
                    // toast appears at most once per calendar day; for example, 23:59 and 00:01 on
                    // the next day give different strings and the toast shows again.
                    long currentTime = System.currentTimeMillis();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    boolean isSameDay = sdf.format(new Date(lastShowTime)).equals(sdf.format(new Date(currentTime)));
                    if (!isSameDay) {
                        ToastUtils.showShort("当前为非WI-FI环境");
                        BaseSPManager.saveShowNoWifiHomePlayTime(currentTime);

                    }
                    // 自动打开设置，且只展示一次
                    if (!BaseSPManager.getHasShowHomeAutoPlaySwitch()) {
                        // Turns on no-WiFi autoplay and shows the notice popup raised 70 dp
                        // relative to the root layout.
                        MyServiceHelper.getInstance().setAllowAutoPlayVideoNoWifi(true);
                        final HomwNoWifiAutoPlaySwitchPopWindow popWindow = new HomwNoWifiAutoPlaySwitchPopWindow(getContext());
                        popWindow.showAsDropDown(mLlRoot, 0, -ConvertUtils.dp2px(70), Gravity.CENTER_HORIZONTAL);
                        // Dismisses the popup on the main thread after 5 seconds.
                        Observable.timer(5, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        popWindow.dismiss();
                                    }
                                });
                        // Saving this flag keeps the autoplay switch and popup from ever appearing
                        // again.
                        BaseSPManager.saveHasShowHomeAutoPlaySwitch(true);
                    }
                }
            }
        }

    }

    public void showSearchView(boolean is) {
        // GONE removes the search box from the layout rather than only hiding it.
        flSearch.setVisibility(is ? View.VISIBLE : View.GONE);
    }

    @OnClick(R2.id.fl_search)
    public void onViewClicked() {
        // 热词点击
        SearchUIRouterHelper.startSearchActivity(getActivity());
    }

    @Subscribe
    public void onSwitchHomeTabEvent(JokeSwitchHomeTabEvent event) {
        // Matches the event's tab code first; only when no code matches does it fall back to the
        // event's index, and only while that index is below the category count.
        if (ObjectUtils.isNotEmpty(mJokeCategorys)){
            for (int i = 0; i < mJokeCategorys.size(); i++) {
                if (mJokeCategorys.get(i).getCode().equals(event.tabCode)){
                    mViewPager.setCurrentItem(i);
                    return;
                }
            }
            // 没有匹配到
            if (event.tabIndex < mJokeCategorys.size()) {
                mViewPager.setCurrentItem(event.tabIndex);
            }
        }
    }

    @Subscribe
    public void onHomeAttentionUnreadEvent(HomeAttentionUnreadEvent event) {
        // The red point goes at the end of the attention tab title. When the navigator reports no
        // such title view, nothing changes.
        TextView attentionTitleView = mHomeNavigatorAdapter.getAttentionTitleView();
        if (attentionTitleView != null) {
            if (event.hasUnread) {
                Drawable pointDrawable = getActivity().getResources().getDrawable(R.drawable.joke_red_point);
                attentionTitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, pointDrawable, null);
            } else {
                attentionTitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    @Subscribe
    public void dealApkDownLoadSuccessEvent(ApkDownLoadSuccessEvent event) {
        // Only records the result; the update check itself waits until the fragment is next
        // visible.
        downLoadSuccess = event.apkDownLoadSuccess;
    }
}
