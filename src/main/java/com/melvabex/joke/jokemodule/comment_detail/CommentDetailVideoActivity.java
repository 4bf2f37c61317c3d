/*
 * Shows one comment video with the status bar hidden, taking over playback from a player
 * elsewhere. startActivity puts the media and a hash code into the intent and saves the caller's
 * player in the SwitchUtil instance for that hash code. It also raises a static flag that
 * getLayoutId clears. init and onNewIntent read the intent, fill the player and pass it to
 * SwitchUtil's clonePlayState, then start playback if needed. A finishing pause hands state back
 * to the saved player or releases all videos; any other pause only pauses the current media URL.
 */
package com.melvabex.joke.jokemodule.comment_detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.melvabex.joke.baselibrary.base.BaseActivity;
import com.melvabex.joke.baselibrary.widget.video.manager.MyVideoManager;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;
import com.melvabex.joke.jokemodule.util.SwitchUtil;
import com.melvabex.joke.jokemodule.widget.video.CommentSingleVideoPlayer;
import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;

public class CommentDetailVideoActivity extends BaseActivity {

    /**
     * startActivity and initIntent must use the same key strings.
     */
    private static String MEDIA_KEY = "jokeMedia";
    private static String HASH_CODE = "hashCode";
    /**
     * Static and shared by every instance. It is true from startActivity until the launched screen
     * asks for its layout, and isStartActivityIng exposes it.
     */
    private static boolean startActivityIng;
    @BindView(R2.id.ll_root)
    LinearLayout mllRoot;
    @BindView(R2.id.videoPlayer)
    CommentSingleVideoPlayer mVideoPlayer;
    private JokeMedia jokeMedia;
    private String hashCode;

    @Override
    protected int getLayoutId() {
        // Clearing the flag when the layout is requested closes the launch window that
        // startActivity opened.
        startActivityIng = false;
        return R.layout.joke_activity_comment_detail_video;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.black).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        initIntent();
        initData();
    }

    private void initData() {
        // Precondition: initIntent has run and the intent carried a JokeMedia. jokeMedia is used
        // here without a null check.
        mVideoPlayer.fillCommentDetailVideoVideo(jokeMedia);
        getSwitchUtil().optionPlayer(mVideoPlayer, jokeMedia.mediaUrl, true, "");
        getSwitchUtil().clonePlayState(mVideoPlayer);
        LogUtils.i("当前播放状态：" + mVideoPlayer.getCurrentState() + ",,url：：" + mVideoPlayer.mJokeMedia.mediaUrl);
        // Starts playback only when, after the state copy, the player is not in a playing state
        // and its state is not 6.
        if (!mVideoPlayer.isInPlayingState() && (mVideoPlayer.getCurrentState() != 6)) {
            mVideoPlayer.startPlayLogic();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so initIntent reads the new extras, not the ones the activity
        // was created with. The same player is then refilled.
        setIntent(intent);
        initIntent();
        initData();
    }

    private void initIntent() {
        jokeMedia = (JokeMedia) getIntent().getSerializableExtra(MEDIA_KEY);
        hashCode = getIntent().getStringExtra(HASH_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback does not resume while the screen is locked.
        if (!ScreenUtils.isScreenLock()) {
            mVideoPlayer.onVideoResume(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause while not finishing, such as going to the background, pauses only this media
        // URL.
        if (!this.isFinishing()) {
            MyVideoManager.onPause(jokeMedia.getMediaUrl());
        } else {
            JokeVideoPlayer jokeVideoPlayer = getSwitchUtil().getPlayer();
            if (jokeVideoPlayer != null) {
                // 把播放状态交还给之前的播放器
                getSwitchUtil().clonePlayState(mVideoPlayer, getSwitchUtil().getPlayer());
                jokeVideoPlayer.initValues();
                getSwitchUtil().release();
            } else {
                // No player was handed over, so nothing can take the playback back and every video
                // is released.
                MyVideoManager.releaseAllVideos();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A finishing onPause may already have released it, so this can be a second release.
        getSwitchUtil().release();
    }

    /**
     * 跳转
     */
    public static void startActivity(JokeMedia jokeMedia, JokeVideoPlayer currentPlayer, String hashCode) {
        LogUtils.i("startActivity 当前播放状态:" + (currentPlayer != null ? currentPlayer.getCurrentState() : null));
        startActivityIng = true;
        Intent intent = new Intent(Utils.getApp(), CommentDetailVideoActivity.class);
        intent.putExtra(MEDIA_KEY, jokeMedia);
        intent.putExtra(HASH_CODE, hashCode);
        // Without a caller player nothing is saved, so finishing later takes the releaseAllVideos
        // branch. If the caller is not playing, every video is released before its player is
        // saved.
        if (currentPlayer != null) {
            if (!currentPlayer.isInPlayingState()) {
                MyVideoManager.releaseAllVideos();
            }
            SwitchUtil.getInstance(hashCode).saveLastPlayer(currentPlayer);
        }
        ActivityUtils.startActivity(ActivityUtils.getTopActivity(), intent);
    }

    public static boolean isStartActivityIng() {
        return startActivityIng;
    }

    /**
     * This is looked up again on each call, so it follows hashCode after onNewIntent changes it.
     */
    public SwitchUtil getSwitchUtil() {
        return SwitchUtil.getInstance(hashCode);
    }

    /**
     * 点击物理按键-返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On key-down of back, the video manager first tries to leave full-window mode. Normal
        // back handling runs only if it reports nothing to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == event.ACTION_DOWN) {
                if (MyVideoManager.backFromWindowFull(act)) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Set after super.finish(), so every finish call closes with the fade animations.
        super.finish();
        overridePendingTransition(R.anim.anima_alpha_close_comment, R.anim.anima_alpha_close);
    }


}
