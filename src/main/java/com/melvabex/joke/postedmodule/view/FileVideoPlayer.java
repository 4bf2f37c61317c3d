/*
 * A video player view built on the GSY standard player that swaps in its own layout and start
 * button and keeps the bottom control bar visible in the playing, normal, preparing, buffering and
 * complete states. init lets the parent build the view, then looks up the custom start button and
 * wires its click to toggle the button's selected state and hand off to the library's start/pause
 * handling. Each changeUiTo override calls the parent first and then overrides its visibility
 * choices. updateStartImage picks the button icon from the player's current state.
 */
package com.melvabex.joke.postedmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.melvabex.joke.postedmodule.R;

public class FileVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Looked up in init from R.id.mStartButton, so it is null until then.
     */
    private ImageView startbutton;

    public FileVideoPlayer(Context context, Boolean fullFlag) {
        super(context,fullFlag);
    }

    public FileVideoPlayer(Context context) {
        super(context);
    }

    public FileVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_post_videoplayer;
    }

    @Override
    protected void init(Context context) {
        // The parent has to inflate the layout first, or findViewById below would return nothing.
        super.init(context);
        startbutton=(ImageView)findViewById(R.id.mStartButton);
        initValues();

    }

    private void initValues(){
       // 设置一个默认的点击按钮
        startbutton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected flag is flipped on every click before clickStartIcon runs, whatever
                // state the player is in.
                startbutton.setSelected(!startbutton.isSelected());
                clickStartIcon();
            }
        });

    }


    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Runs after the parent's state change, so the parent's choice for these two views is
        // overridden in this state.
        setViewShowState(mStartButton,View.INVISIBLE);
        //显示出底部视图 用于监听进度条
        setViewShowState(mBottomContainer,View.VISIBLE);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(mStartButton,View.INVISIBLE);
        //显示出底部视图
        setViewShowState(mBottomContainer,View.VISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mStartButton,View.INVISIBLE);
        //显示出底部视图
        setViewShowState(mBottomContainer,View.VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(mStartButton,View.INVISIBLE);
        //显示出底部视图
        setViewShowState(mBottomContainer,View.VISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow(); //显示完播放结束布局
        setViewShowState(mBottomContainer,View.VISIBLE); //显示底部视图
    }


    @Override
    protected void updateStartImage() {

            // The instanceof test is false while startbutton is still null, so no icon is set
            // before init has looked the view up.
            if (startbutton instanceof ImageView) {
                // Playing, error and normal all get seekstop; every other state, such as paused or
                // complete, gets seekplay.
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    startbutton.setImageResource(R.drawable.seekstop);
                } else if (mCurrentState == CURRENT_STATE_ERROR) {
                    startbutton.setImageResource(R.drawable.seekstop);
                } else if (mCurrentState == CURRENT_STATE_NORMAL) {
                    startbutton.setImageResource(R.drawable.seekstop);
                } else {
                    startbutton.setImageResource(R.drawable.seekplay);
                }
            }

    }



}
