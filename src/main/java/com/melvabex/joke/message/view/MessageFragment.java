package com.melvabex.joke.message.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.base.widget.HomeTabAdapter;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.MessageBean;
import com.melvabex.joke.componentservice.http.bean.MessageListBean;
import com.melvabex.joke.componentservice.module.message.MessageServiceHelper;
import com.melvabex.joke.message.R;
import com.melvabex.joke.message.adapter.MessageTitleAdapter;
import com.melvabex.joke.message.presenter.MessageContract;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页：互动消息与系统通知两个分页，标题上显示各自的未读数
 */
public class MessageFragment extends BaseMvpFragment<MessageContract.Presenter> implements MessageContract.View {

    public static final int TYPE_RED_VIEW = 1;
    private static final String[] TITLES = {"互动", "通知"};

    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private MessageTitleAdapter mTitleAdapter;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_fragment_message;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        mMagicIndicator = rootView.findViewById(R.id.magic_indicator);
        mViewPager = rootView.findViewById(R.id.viewPager);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(InteractMessageFragment.newInstance());
        fragments.add(SystemMessageFragment.newInstance());
        mViewPager.setAdapter(new HomeTabAdapter<>(getChildFragmentManager(), fragments));

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        mTitleAdapter = new MessageTitleAdapter(getContext(), TITLES);
        mTitleAdapter.setOnTitleViewClick(new MessageTitleAdapter.OnTitleViewClick() {
            @Override
            public void onTitleViewClick(int position) {
                mViewPager.setCurrentItem(position);
            }
        });
        commonNavigator.setAdapter(mTitleAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void initValues(Bundle arguments) {
        reqForRedView();
    }

    /**
     * Asks for the unread counts, to show them on the titles.
     */
    public void reqForRedView() {
        if (getPresenter() != null) {
            getPresenter().getUnReadMessageCount(TYPE_RED_VIEW);
        }
    }

    /**
     * After the messages were read: the counts on the titles and on the main tab are asked anew.
     */
    public void reqDealRedViewAndDataRefresh() {
        reqForRedView();
        MessageServiceHelper.getInstance().getUnReadMsgCountReq();
    }

    public void hideInteractiveBadge() {
        setBadge(0, 0);
    }

    public void hideSystemBadge() {
        setBadge(1, 0);
    }

    private void setBadge(int index, int count) {
        if (mTitleAdapter == null) {
            return;
        }
        TextView title = index == 0 ? mTitleAdapter.getInteractiveTitleView() : mTitleAdapter.getSystemTitleView();
        if (title != null) {
            title.setText(count > 0 ? TITLES[index] + " " + count : TITLES[index]);
        }
    }

    @Override
    public void onGetUnReadMessageCountSuccess(int type, MessageBean messageBean) {
        if (messageBean == null) {
            return;
        }
        setBadge(0, messageBean.isHasNewInteractMsg() ? Math.max(1, messageBean.getNewInteractMsgNum()) : 0);
        setBadge(1, messageBean.isHasNewSysMsg() ? Math.max(1, messageBean.getNewSysMsgNum()) : 0);
    }

    @Override
    public void onGetMessageListFail(ErrorMsg errorMsg, boolean refresh) {
    }

    @Override
    public void onGetMessageListSuccess(List<MessageListBean> listBeans, boolean refresh) {
    }

    @Override
    protected String getCurrentPageName() {
        return "消息";
    }
}
