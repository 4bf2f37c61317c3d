/*
 * Hosts the follow tab in one FrameLayout and swaps a single child fragment in it. The child is
 * either the recommended-users page from UserInfoServiceHelper or a HomeListFragment on
 * CHANNEL_FOLLOW. Once the view exists, the fragment registers with EventBus and shows the users
 * page first. It switches pages on HomeAttentionShowArticleEvent and returns to users on login or
 * logout. Each swap is a tagged replace, so the container holds one child at a time, and the
 * EventBus registration ends with the view.
 */
package com.melvabex.joke.jokemodule.homelist.attention;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melvabex.joke.componentservice.event.ExitLoginSuccessEvent;
import com.melvabex.joke.componentservice.event.HomeAttentionShowArticleEvent;
import com.melvabex.joke.componentservice.event.LoginSuccessSuccessEvent;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.jokemodule.homelist.HomeListFragment;
import com.melvabex.joke.jokemodule.homelist.HomeListPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页的“关注”页：先显示推荐关注的用户；当前用户有关注的人时，换成关注的人的段子列表
 */
public class HomeAttentionContainerFragment extends Fragment {

    /**
     * Tags let show find the page already on screen, so it does not rebuild it.
     */
    private static final String TAG_USERS = "attention_users";
    private static final String TAG_ARTICLES = "attention_articles";

    private FrameLayout mContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is built in code, with no layout file, so that it can hold the child
        // fragments.
        mContainer = new FrameLayout(inflater.getContext());
        // Replace needs a container id, so a fresh one is made for each created view.
        mContainer.setId(View.generateViewId());
        return mContainer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView means events only reach show while
        // mContainer is the live view.
        EventBus.getDefault().register(this);
        showUsers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void show(String tag, Fragment fragment) {
        // Repeated events for the page already shown do nothing; for example, a login while the
        // users page is up leaves that page as it is.
        if (getChildFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        // The state-loss variant lets a swap run even after state is saved, such as an event
        // arriving in the background, at the cost of that swap not surviving a restore.
        getChildFragmentManager().beginTransaction().replace(mContainer.getId(), fragment, tag).commitAllowingStateLoss();
    }

    private void showUsers() {
        show(TAG_USERS, UserInfoServiceHelper.getInstance().getHomeAttentionUserFragment());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeAttentionShowArticleEvent(HomeAttentionShowArticleEvent event) {
        // True brings in the followed users' joke list; false falls back to the recommended users.
        if (event.showArticle) {
            show(TAG_ARTICLES, HomeListFragment.newInstance(HomeListPresenter.CHANNEL_FOLLOW));
        } else {
            showUsers();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitLoginSuccessEvent(ExitLoginSuccessEvent event) {
        // Logout and login both return to the users page, whose content depends on who is logged
        // in.
        showUsers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessSuccessEvent event) {
        showUsers();
    }
}
