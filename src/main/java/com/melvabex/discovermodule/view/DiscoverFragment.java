/*
 * Hosts the discover screen as two swipeable tabs in a ViewPager, with a MagicIndicator title bar
 * above them. initView builds the child fragment list first and the indicator second, because the
 * indicator's pager adapter needs that list. Title taps move the pager and pager callbacks move
 * the indicator, which keeps the two in step. The screen reports its page name to the
 * data-analysis service when its values are initialised and again each time it becomes visible.
 */
package com.melvabex.discovermodule.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.melvabex.discovermodule.BaseDiscoverPresenter;
import com.melvabex.discovermodule.R;
import com.melvabex.discovermodule.R2;
import com.melvabex.discovermodule.adapter.DiscoverTitleAdapter;
import com.melvabex.joke.baselibrary.base.widget.HomeTabAdapter;
import com.melvabex.discovermodule.discoverattention.DiscoverAttentionsFragment;
import com.melvabex.discovermodule.discovercommand.DiscoverCommandFragment;
import com.melvabex.joke.baselibrary.base.BaseFragment;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.MvpUtils;
import com.melvabex.joke.componentservice.module.dataAnalysis.DataAnalysisServiceHelper;
import com.melvabex.joke.componentservice.module.dataAnalysis.TopPage;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 发现fragment
 */
public class DiscoverFragment extends BaseMvpFragment implements TopPage {
    Activity activity;
    /**
     * Titles are matched to fragments by index, so this order must follow initList: index 0 is the
     * attention fragment and index 1 is the command fragment.
     */
    private String discoverCenterTab[] = {"关注", "推荐"};
    private List<BaseFragment> fragments;
    @BindView(R2.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R2.id.viewPager)
    public ViewPager viewPager;
    DiscoverTitleAdapter discoverTitleAdapter;

    /**
     * Creates the fragment and binds it to a new BaseDiscoverPresenter through MvpUtils before
     * returning it.
     */
    public static DiscoverFragment newInstance() {

        DiscoverFragment fragment = new DiscoverFragment();
        BaseDiscoverPresenter presenter = new BaseDiscoverPresenter<>();
        MvpUtils.bindViewAndPresenter(presenter, fragment);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.discover_fragment_discover;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        activity = getActivity();
        // initList must run first, because initIndicator hands the fragments list to
        // HomeTabAdapter and would pass null otherwise.
        initList();
        initIndicator();
    }

    @Override
    public void initValues(Bundle savedInstanceState) {
        DataAnalysisServiceHelper.getInstance().setTopPage(getTopPage());
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Each side gets 75dp minus 8dp (the indicator width, per the trailing comment), which is
        // 67dp, with both values converted to pixels for this activity's density.
        commonNavigator.setLeftPadding(UIUtil.dip2px(activity, 75) - UIUtil.dip2px(activity, 8));//减去指示器的宽度
        commonNavigator.setRightPadding(UIUtil.dip2px(activity, 75) - UIUtil.dip2px(activity, 8));
        commonNavigator.setEnablePivotScroll(true);
        // Adjust mode makes the titles share the navigator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        //关闭弹性效果
        commonNavigator.setSmoothScroll(false);

        discoverTitleAdapter = new DiscoverTitleAdapter(discoverCenterTab);
        commonNavigator.setAdapter(discoverTitleAdapter);

        discoverTitleAdapter.setOnTitleViewClick(new DiscoverTitleAdapter.OnTitleViewClick() {
            @Override
            public void onTitleViewClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        viewPager.setAdapter(new HomeTabAdapter(getChildFragmentManager(), fragments));
        // Forwarding every pager callback lets the indicator follow swipes as well as title taps.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                LogUtils.d("切换"+position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // The pager opens on index 1, the second tab, rather than on the first.
        viewPager.setCurrentItem(1);
    }


    private void initList() {
        fragments = new ArrayList<>();
        fragments.add(DiscoverAttentionsFragment.newInstance());
        fragments.add(DiscoverCommandFragment.newInstance());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The page name is re-reported only when the fragment becomes visible, so analytics
        // follows show and hide switches as well as the first display.
        if (!hidden) {
            DataAnalysisServiceHelper.getInstance().setTopPage(getTopPage());
        }
    }

    @Override
    public String getTopPage() {
        // This fixed name is the value that initValues and onHiddenChanged report.
        return "FIND";
    }
}
