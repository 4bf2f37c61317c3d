/*
 * Shows two pages, the users and the topics linked to one user id, in a ViewPager under a
 * MagicIndicator tab strip. init reads the user id from the launching intent, builds the fragment
 * list, then wires the indicator and the pager. Title clicks move the pager and pager scroll
 * events drive the indicator, so both stay on the same index. startActivity is the entry point
 * that puts the user id into the intent.
 */
package com.melvabex.joke.login.topicattention;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseActivity;
import com.melvabex.joke.baselibrary.base.widget.HomeTabAdapter;
import com.melvabex.joke.componentservice.module.discover.DiscoverService;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.attention.user.AttentionUserFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@RouteNode(desc = "关注的主页", path = "/attentionActivity")
public class AttentionActivity extends BaseActivity {

    /**
     * Intent extra key written by startActivity and read back in init.
     */
    private static final String USERID = "userId";

    @BindView(R.id.user_discover_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.user_discover_viewpager)
    public ViewPager viewPager;

    /**
     * Titles are matched to pages by position, so index 0 must be the user fragment and index 1
     * the topic fragment, as added in initList.
     */
    private String[] discoverCenterTab = {"用户", "话题"};
    private List<Fragment> fragments;

    private String userId;
    DiscoverTitleAdapter discoverTitleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_attention_topic;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is absent, and that null is then passed to
        // both fragments.
        userId = getIntent().getStringExtra(USERID);

        // initList must run first, because initIndicator hands the fragments list to the pager
        // adapter.
        initList();
        initIndicator();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Each side gets 75dp minus 8dp, which is 67dp converted to pixels.
        commonNavigator.setLeftPadding(UIUtil.dip2px(this, 75) - UIUtil.dip2px(this, 8));
        commonNavigator.setRightPadding(UIUtil.dip2px(this, 75) - UIUtil.dip2px(this, 8));
        commonNavigator.setEnablePivotScroll(true);
        // Adjust mode spreads the two titles across the navigator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSmoothScroll(false);

        discoverTitleAdapter = new DiscoverTitleAdapter(discoverCenterTab);
        commonNavigator.setAdapter(discoverTitleAdapter);
        // A tapped title index is used directly as the pager page index.
        discoverTitleAdapter.setOnTitleViewClick(new DiscoverTitleAdapter.OnTitleViewClick() {
            @Override
            public void onTitleViewClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        viewPager.setAdapter(new HomeTabAdapter<>(getSupportFragmentManager(), fragments));
        // Each pager callback is forwarded to the indicator so the line and title styles follow
        // swipes as well as taps.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    private void initList() {
        // The topic page comes from the discover module, looked up by the service's simple class
        // name, so that service has to be registered with the router before this runs.
        DiscoverService service = (DiscoverService) Router.getInstance().getService(DiscoverService.class.getSimpleName());
        fragments = new ArrayList<>();
        fragments.add(AttentionUserFragment.newInstance(userId));
        fragments.add(service.getUserTopicFragment(userId));
    }

    /**
     * The given context is only used to build the intent's target; the launch itself goes through
     * ActivityUtils.
     */
    public static void startActivity(Context context, String userId) {
        Intent intent = new Intent(context, AttentionActivity.class);
        intent.putExtra(USERID, userId);
        ActivityUtils.startActivity(intent);
    }
}
