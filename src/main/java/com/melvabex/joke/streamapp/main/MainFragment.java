package com.melvabex.joke.streamapp.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.PushService;
import com.melvabex.diamond.core.Diamond;
import com.melvabex.joke.base.commonlibrary.widget.MainBottomTabView.MainBottomTabView;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.NightAndStatusUtils;
import com.melvabex.joke.componentservice.event.HomeBtnRefreshChangeEvent;
import com.melvabex.joke.componentservice.event.LoginSuccessSuccessEvent;
import com.melvabex.joke.componentservice.event.PublishArticleStartEvent;
import com.melvabex.joke.componentservice.event.UnReadMsgCountSuccessEvent;
import com.melvabex.joke.componentservice.http.bean.MessageBean;
import com.melvabex.joke.componentservice.module.message.MessageServiceHelper;
import com.melvabex.joke.streamapp.R;
import com.melvabex.joke.streamapp.getui.MyIntentService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseMvpFragment<MainContract.Presenter> implements MainContract.View {
    private String TAG = MainFragment.class.getSimpleName();

    @BindView(R.id.mbtv)
    MainBottomTabView mTabView;

    private MainTabAdapter mMainTabAdapter;

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    private boolean gotoLogin;
    private Disposable disposable;
    private boolean initFirst = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState, View v) {
        //解决视频横屏后上下两个黑条的代码
        NightAndStatusUtils.getInstance().solveVideoLandscape(flRoot);

        Diamond.getInstance(getContext(), webView).init();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initValues(Bundle bundle) {
        EventBus.getDefault().register(this);
        mMainTabAdapter = new MainTabAdapter(getActivity());
        FragmentManager childFragmentManager = getChildFragmentManager();
        for (android.support.v4.app.Fragment f : childFragmentManager.getFragments()) childFragmentManager.beginTransaction().remove(f).commitNowAllowingStateLoss();//切换时防止重叠
        mTabView.setAdapter(mMainTabAdapter, childFragmentManager);
        hideMessageBrade();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.eTag(TAG, "onResume");
        MessageServiceHelper.getInstance().getUnReadMsgCountReq();
        gotoLogin = false;

        PushManager.getInstance().initialize(getContext(), PushService.class);
        PushManager.getInstance().registerPushIntentService(getContext(), MyIntentService.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealRedBadge(UnReadMsgCountSuccessEvent event) {
        MessageBean messageBean = event.getMessage();
        if (ObjectUtils.isEmpty(messageBean)) {
            return;
        }
        if (!messageBean.isHasNewInteractMsg() && !messageBean.isHasNewSysMsg()) {
            hideMessageBrade();
        } else {
            showMessageHint(messageBean.getNewInteractMsgNum() + messageBean.getNewSysMsgNum());
            showMessageBrade();
        }

        initFirst = false;
    }

    private void showMessageHint(int num) {
        if (!initFirst) {
            return;
        }

        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showMessageNotify(num);
                    }
                });
    }

    private void showMessageNotify(int num) {
        int[] location = new int[2];
        View msgItemView = mMainTabAdapter.getMsgItemView();
        msgItemView.getLocationOnScreen(location);
        LogUtils.eTag(TAG, "X：：" + location[0] + ",,,Y::" + location[1]);
        int width = msgItemView.getWidth();
        int dp60 = ConvertUtils.dp2px(60f);
        int marginLeft = location[0] + width / 2 - dp60 / 2;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dp60, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(marginLeft, location[1] - ConvertUtils.dp2px(50f) - ImmersionBar.getStatusBarHeight(getActivity()), 0, 0);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_message_hint, null);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(num > 99 ? "99+" : String.valueOf(num));
        view.setLayoutParams(layoutParams);

        LogUtils.eTag(TAG, "显示View");
        flRoot.addView(view);

        disposable = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        flRoot.removeView(view);
                    }
                });
    }

    public void setGotoLogin(boolean gotoLogin) {
        this.gotoLogin = gotoLogin;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealClickMessageTab(LoginSuccessSuccessEvent loginSuccessSuccessEvent) {
        LogUtils.eTag(TAG, "dealClickMessageTab");
        // 如果没有在登录页操作 不做任何处理
        if (!gotoLogin) {
            return;
        }
        gotoLogin = false;
        if (ObjectUtils.isEmpty(loginSuccessSuccessEvent)) {
            return;
        }
        if (loginSuccessSuccessEvent.getLoginSuccess()) {
            mTabView.switchFragment(3);
        }
    }

    public void showMessageBrade() {
        if (mMainTabAdapter.getMsgRedPoint() != null) {
            mMainTabAdapter.getMsgRedPoint().setVisibility(View.VISIBLE);
        }
    }

    public void hideMessageBrade() {
        if (mMainTabAdapter.getMsgRedPoint() != null) {
            mMainTabAdapter.getMsgRedPoint().setVisibility(View.GONE);
        }
    }

    public void switchFragment(int index) {
        mTabView.switchFragment(index);
    }

    @Subscribe
    public void onHomeBtnRefreshChangeEvent(HomeBtnRefreshChangeEvent event){
        View itemView = mTabView.getItemMenu(0, null);
        if (itemView != null) {
            View ll_home_refresh = itemView.findViewById(R.id.ll_home_refresh);
            View ll_home = itemView.findViewById(R.id.ll_home);
            LogUtils.i("MainFragment event beRefresh:" + event.beRefresh);
            ll_home_refresh.setVisibility(event.beRefresh ? View.VISIBLE : View.GONE);
            ll_home.setVisibility(event.beRefresh ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Subscribe
    public void onPublishArticleStartEvent(PublishArticleStartEvent event){
        mTabView.switchFragment(0);
    }
}
