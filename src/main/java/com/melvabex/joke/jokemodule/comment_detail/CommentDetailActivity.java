/*
 * Builds the comment detail screen at router path "/commentDetail". createMVPFragment styles the
 * status bar, reads the comment id, article id and interaction flag from the launching intent, and
 * passes them to a new fragment as arguments. init receives that fragment and links it to a new
 * presenter. Back presses go through finish, which plays the comment detail transition.
 */
package com.melvabex.joke.jokemodule.comment_detail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.util.NotchUtil;

@RouteNode(path = "/commentDetail")
public class CommentDetailActivity extends BaseMvpActivity<CommentDetailFragment> {
    private String commentId;
    private String articleId;
    private boolean isFromInteract;

    @Override
    protected void init(@Nullable Bundle savedInstanceState, CommentDetailFragment fragment) {
        // The link runs both ways: the presenter reports results to the fragment as its view, and
        // the fragment sends requests through the presenter.
        CommentDetialPresenter commentDetialPresenter = new CommentDetialPresenter();
        commentDetialPresenter.setView(fragment);
        fragment.setPresenter(commentDetialPresenter);
    }

    @Override
    protected CommentDetailFragment createMVPFragment() {
        dealStatusBar();
        // Missing extras become null ids and false. The fragment must read them back under the
        // keys "articleId", "commentId" and "isFromInteract".
        commentId = getIntent().getStringExtra("intent_key_comment_id");
        articleId = getIntent().getStringExtra("is_from_msg_or_comment_articleid");
        isFromInteract = getIntent().getBooleanExtra("is_from_msg_or_comment",false);
        CommentDetailFragment fragment = new CommentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("articleId", articleId);
        bundle.putString("commentId", commentId);
        bundle.putBoolean("isFromInteract", isFromInteract);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void dealStatusBar(){
        // With a notch, the layout fits system windows under a black bar with light icons.
        // Otherwise content draws under the bar and the activity goes full screen.
        if (NotchUtil.hasNotchBar(this)){
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.black).statusBarDarkFont(false).init();
        } else {
            ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.black).init();
            ScreenUtils.setFullScreen(this);
        }
    }

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(CommentDetailActivity.class);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * The transition is set after super.finish(), so back presses and direct finish calls both use
     * it.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.comment_detail_activity_open, R.anim.comment_detail_activity_close);
    }
}
