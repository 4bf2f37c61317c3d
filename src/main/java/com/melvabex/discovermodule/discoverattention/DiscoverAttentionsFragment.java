/*
 * Shows the topics the signed-in user follows, or a prompt when the user is signed out or follows
 * nothing. refreshData skips the network when signed out and otherwise asks the presenter for a
 * full refresh, whose results return through the view methods. Login, logout and follow events
 * from EventBus call refreshData or showEmpty, but only while the fragment is visible. The empty
 * view is inflated here, and each showEmpty rewires its button either to open login or to switch
 * the parent pager.
 */
package com.melvabex.discovermodule.discoverattention;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.discovermodule.R;
import com.melvabex.discovermodule.view.BaseDiscoverFragment;
import com.melvabex.discovermodule.view.DiscoverFragment;
import com.melvabex.joke.baselibrary.utils.MvpUtils;
import com.melvabex.joke.componentservice.event.AttentionTopicEvent;
import com.melvabex.joke.componentservice.event.ExitLoginSuccessEvent;
import com.melvabex.joke.componentservice.event.LoginSuccessSuccessEvent;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.module.userinfo.UserUIRouterHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverAttentionsFragment extends BaseDiscoverFragment<DiscoverAttentionContract.Presenter> implements DiscoverAttentionContract.View {
    /**
     * Set by getEmptyView and reconfigured by showEmpty for the signed-in or signed-out state.
     */
    private TextView tvTopicUnlogin;
    ImageView imageView;
    /**
     * Never changed here, so every load passes -1 as the page id.
     */
    private int id = -1;

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        super.initView(savedInstanceState, rootView);
        // Paired with unregister in onDestroy so the bus stops holding this fragment once it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    /**
     * Binds a new presenter before returning, ready for the getPresenter call in refreshData.
     */
    public static DiscoverAttentionsFragment newInstance() {
        DiscoverAttentionsFragment discoverAttentionsFragment = new DiscoverAttentionsFragment();
        DiscoverAttentionPresenter discoverAttentionPresenter = new DiscoverAttentionPresenter();
        MvpUtils.bindViewAndPresenter(discoverAttentionPresenter,discoverAttentionsFragment);
        return discoverAttentionsFragment;
    }

    @Override
    public void initValues(Bundle arguments) {
        super.initValues(arguments);
        // Starts the first load as soon as the arguments are applied.
        refreshData();
    }

    @Override
    protected void onLoadRetry() {
        refreshData();
    }

    public void refreshData() {
        boolean login = UserInfoServiceHelper.getInstance().isLogin();
        if (!login) {
            showEmpty();
        } else {
            getPresenter().loadData(id, true);
        }
    }

    @Override
    protected View getEmptyView() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.discover_topic_attention_unlogin, null, false);
        imageView = inflate.findViewById(R.id.iv_topicattention);
        tvTopicUnlogin = inflate.findViewById(R.id.tv_topic_unlogin);
        return inflate;
    }

    @Override
    public void showEmpty() {
        // Relies on getEmptyView having already set imageView and tvTopicUnlogin.
        super.showEmpty();
        boolean login = UserInfoServiceHelper.getInstance().isLogin();
        if (!login) {
            imageView.setImageResource(R.drawable.notlog_find_empty);
            tvTopicUnlogin.setText("登录");
            tvTopicUnlogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserUIRouterHelper.startLoginActivity(getContext());

                }
            });
        } else {
            imageView.setImageResource(R.drawable.find_following_empty);
            tvTopicUnlogin.setText("看看推荐");
            tvTopicUnlogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiscoverFragment parentFragment = (DiscoverFragment) getParentFragment();
                    if (parentFragment != null) {
                        // Casts to DiscoverFragment, so any other parent type throws
                        // ClassCastException; a null parent is skipped.
                        parentFragment.viewPager.setCurrentItem(1);
                    }
                }
            });
            // Drops any rows left from earlier so only the empty state shows.
            disCoverAdapter.clear();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessSuccessEvent loginSuccessSuccessEvent) {
        // Events are ignored while the fragment is not visible, and a false flag also skips the
        // refresh.
        if (!ObjectUtils.isEmpty(loginSuccessSuccessEvent) && isVisible()) {
            boolean loginSuccess = loginSuccessSuccessEvent.getLoginSuccess();
            if (loginSuccess) {
                refreshData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitSuccess(ExitLoginSuccessEvent exitLoginSuccessEvent) {
        if (!ObjectUtils.isEmpty(exitLoginSuccessEvent) && isVisible()) {
            boolean exitLoginSuccess = exitLoginSuccessEvent.getExitLoginSuccess();
            if (exitLoginSuccess) {
                // Clears the old user's rows first; showEmpty then finds no login and shows the
                // sign-in prompt.
                disCoverAdapter.clear();
                showEmpty();

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void attentionTopic(AttentionTopicEvent attentionTopicEvent) {
        // Any follow event while the fragment is visible reloads the whole list.
        if (!ObjectUtils.isEmpty(attentionTopicEvent) && isVisible()) {
            refreshData();
        }
    }

    @Override
    protected void initAdapter() {
        // Swaps in the adapter that hides the follow button on each row.
        disCoverAdapter = new DiscoverAttentionAdapter(getContext());
    }

    @Override
    protected String getCurrentPageName() {
        return "发现关注";
    }
}
