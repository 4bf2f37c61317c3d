/*
 * A comment player with its own portrait and landscape layouts whose completion screen shows a
 * share panel. showShareOptions and hideShareOptions find the completion layout and the full
 * replay overlay on first use and switch them together. Each show attaches a share click that
 * forwards to completeShareClickListener, and the texture view is built through GSYRenderView. The
 * play-logging hooks are left empty.
 */
package com.melvabex.joke.jokemodule.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.render.GSYRenderView;
import com.melvabex.joke.jokemodule.R;

public class MyCommentVideoPlayer extends JokeVideoPlayer {
    public MyCommentVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyCommentVideoPlayer(Context context) {
        super(context);
    }

    public MyCommentVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    public int getLayoutId() {
        // The fullscreen copy inflates the landscape layout, and the inline player inflates the
        // portrait one.
        return mIfCurrentIsFullscreen ? R.layout.joke_my_comment_player_layout_land : R.layout.joke_my_comment_player_layout;
    }


    @Override
    protected void showShareOptions() {
        if (mCompleteLayout == null) {
            // Found once and then cached in the inherited field; the layout must contain
            // view_full_replay, because the next steps read its visibility without a null check.
            mCompleteLayout = (LinearLayout)findViewById(R.id.ll_complate);
        }

        if (this.mViewFullReplay == null) {
            this.mViewFullReplay = (View)findViewById(R.id.view_full_replay);
        }

        if (this.mViewFullReplay.getVisibility() != View.VISIBLE) {
            this.mViewFullReplay.setVisibility(View.VISIBLE);
        }

        // Looked up on every show, and the new listener replaces the one attached earlier.
        ImageView ivShare = (ImageView)findViewById(R.id.iv_share);
        if (ivShare != null) {
            ivShare.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    // With no listener set, the click does nothing.
                    if(MyCommentVideoPlayer.this.completeShareClickListener != null) {
                        MyCommentVideoPlayer.this.completeShareClickListener.onCompleteShareClick();
                    }

                }
            });
        }

        this.setViewShowState(this.mCompleteLayout, VISIBLE);
    }

    @Override
    protected void hideShareOptions() {
        if (mCompleteLayout == null) {
            mCompleteLayout = (LinearLayout)findViewById(R.id.ll_complate);
        }

        if (this.mViewFullReplay == null) {
            this.mViewFullReplay = (View)findViewById(R.id.view_full_replay);
        }

        // Mirrors showShareOptions: the overlay and the completion panel are hidden together.
        if (this.mViewFullReplay.getVisibility() != View.GONE) {
            this.mViewFullReplay.setVisibility(View.GONE);
        }

        this.setViewShowState(this.mCompleteLayout, GONE);
    }

    @Override
    protected void addTextureView() {
        mTextureView = new GSYRenderView();
        mTextureView.addView(getContext(), mTextureViewContainer, mRotate, this, this,
                mEffectFilter, mMatrixGL, mRenderer, mMode);
    }

    /**
     * These empty overrides make the logging hooks do nothing for this player.
     */
    @Override
    protected void clickVideoPlayLog() {

    }

    @Override
    protected void clickVideoPauseLog() {

    }

    @Override
    protected void stopVideoPlayLog() {

    }
}
