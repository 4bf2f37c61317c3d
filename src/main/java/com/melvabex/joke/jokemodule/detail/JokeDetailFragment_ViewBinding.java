/*
 * Connects the detail fragment to its layout: the constructor looks up each view by id in the
 * source view, casts it and stores it in a field of the target fragment. Four of the views also
 * get click listeners that call the fragment's edit-comment, collect, comment and share handlers.
 * The binding keeps the target and those four clickable views in its own fields. That lets
 * unbind() later null every injected field and detach every listener. The fragment may touch its
 * view fields only between construction and unbind().
 */
package com.melvabex.joke.jokemodule.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.componentservice.widget.HeaderView;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.detail.widget.FloatVideoContainer;
import com.melvabex.joke.jokemodule.detail.widget.ResizeScrollViewCompat;
import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;

public class JokeDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; set in the constructor and nulled by unbind(), so a
     * null value means the bindings were already cleared.
     */
    private JokeDetailFragment target;

    /**
     * These four fields hold only the views that received click listeners, so unbind() can remove
     * exactly those listeners; views bound without a listener are not kept here.
     */
    private View view7f0c012b;
    private View view7f0c024b;
    private View view7f0c012a;
    private View view7f0c012d;

    /**
     * Each lookup uses Butter Knife's required variant, so a missing id or a view of the wrong
     * class fails here during binding rather than later as a null field in the fragment. The
     * quoted text names the field or method and appears in that failure message.
     */
    @UiThread
    public JokeDetailFragment_ViewBinding(final JokeDetailFragment target, View source) {
        this.target = target;

        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", Topbar.class);
        target.mRlContentAll = Utils.findRequiredViewAsType(source, R.id.rl_content_all, "field 'mRlContentAll'", RelativeLayout.class);
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.sdv_header, "field 'mHeaderView'", HeaderView.class);
        target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
        target.mBtAttention = Utils.findRequiredViewAsType(source, R.id.bt_attention, "field 'mBtAttention'", TextView.class);
        target.mLlJokeAuthor = Utils.findRequiredViewAsType(source, R.id.ll_item_joke_author, "field 'mLlJokeAuthor'", LinearLayout.class);
        target.mFloatingHeaderView = Utils.findRequiredViewAsType(source, R.id.sdv_header_floating, "field 'mFloatingHeaderView'", HeaderView.class);
        target.mFloatingTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name_floating, "field 'mFloatingTvNickName'", TextView.class);
        target.mFloatingBtAttention = Utils.findRequiredViewAsType(source, R.id.bt_attention_floating, "field 'mFloatingBtAttention'", TextView.class);
        target.mTvTextContent = Utils.findRequiredViewAsType(source, R.id.tv_text_content, "field 'mTvTextContent'", TextView.class);
        target.mLlCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_comment_container, "field 'mLlCommentContainer'", LinearLayout.class);
        target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_freshComment, "field 'mRvComment'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mLlEmptyComment = Utils.findRequiredViewAsType(source, R.id.ll_emptyComment, "field 'mLlEmptyComment'", LinearLayout.class);
        target.mRlCommentLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlCommentLoading'", RelativeLayout.class);
        target.mIvCommentProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'mIvCommentProgress'", ImageView.class);
        target.mIgvPhoto = Utils.findRequiredViewAsType(source, R.id.igv_photo, "field 'mIgvPhoto'", ImageGridView.class);
        target.mVideoPlayerContainer = Utils.findRequiredViewAsType(source, R.id.fvc_video_container, "field 'mVideoPlayerContainer'", FloatVideoContainer.class);
        // The plain View lookup, without a type argument, is used where the fragment field is
        // declared as a general View and no cast is needed.
        target.mViewAuthorDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewAuthorDivider'");
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", JokeVideoPlayer.class);
        target.mViewVideoPlaceHolder = Utils.findRequiredView(source, R.id.view_video_placeholder, "field 'mViewVideoPlaceHolder'");
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ResizeScrollViewCompat.class);
        target.mLlWriteCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_writeComment, "field 'mLlWriteCommentContainer'", LinearLayout.class);
        // This one view both fills a field and receives a handler, so it is found once, cast
        // separately for the field, and the uncast reference is reused for the listener.
        View view = Utils.findRequiredView(source, R.id.tv_publishcomment, "field 'mTvPublishComment' and method 'onEditCommentClick'");
        target.mTvPublishComment = Utils.castView(view, R.id.tv_publishcomment, "field 'mTvPublishComment'", TextView.class);
        // Stored before the listener is attached so unbind() can later clear the listener on this
        // same view.
        view7f0c024b = view;
        // The debouncing listener suppresses rapid repeat taps, so a quick double tap calls
        // onEditCommentClick() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            //写评论
            @Override
            public void doClick(View p0) {
                target.onEditCommentClick();
            }
        });
        // The like container is bound only as a field; no click handler is attached to it here, so
        // any like action must be wired elsewhere.
        target.mLlBottomLikeContainer = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'mLlBottomLikeContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_detail_collection, "field 'mLlBottomCollectContainer' and method 'onCollectClick'");
        target.mLlBottomCollectContainer = Utils.castView(view, R.id.ll_detail_collection, "field 'mLlBottomCollectContainer'", LinearLayout.class);
        view7f0c012a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            //收藏
            @Override
            public void doClick(View p0) {
                target.onCollectClick();
            }
        });
        target.viewDividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'viewDividerBottom'");
        target.view_drvier = Utils.findRequiredView(source, R.id.view_drvier, "field 'view_drvier'");
        target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
        target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
        target.mIvComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvComment'", TextView.class);
        target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_detail_favorite, "field 'mIvCollect'", ImageView.class);
        target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
        target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
        target.mIvShadowTop = Utils.findRequiredViewAsType(source, R.id.iv_video_shadow_top, "field 'mIvShadowTop'", ImageView.class);
        target.mIvShadowBottom = Utils.findRequiredViewAsType(source, R.id.iv_video_shadow_bottom, "field 'mIvShadowBottom'", ImageView.class);
        target.rlTitleAuthor = Utils.findRequiredViewAsType(source, R.id.rl_title_author, "field 'rlTitleAuthor'", RelativeLayout.class);
        target.iv_detail_top_author = Utils.findRequiredViewAsType(source, R.id.iv_detail_top_author, "field 'iv_detail_top_author'", HeaderView.class);
        target.tv_detail_top_nickname = Utils.findRequiredViewAsType(source, R.id.tv_detail_top_nickname, "field 'tv_detail_top_nickname'", TextView.class);
        target.iv_detail_top_share = Utils.findRequiredViewAsType(source, R.id.iv_detail_top_share, "field 'iv_detail_top_share'", ImageView.class);
        target.mTvTitleAttentionBtn = Utils.findRequiredViewAsType(source, R.id.tv_title_attention_btn, "field 'mTvTitleAttentionBtn'", TextView.class);
        target.mTvTitleTextAttentionBtn = Utils.findRequiredViewAsType(source, R.id.tv_title_text_attention_btn, "field 'mTvTitleTextAttentionBtn'", TextView.class);
        target.mLlTopic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'mLlTopic'", LinearLayout.class);
        target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic_tag, "field 'mTvTopic'", TextView.class);
        // The comment and share containers are bound only for their click handlers; the fragment
        // gets no field for them, so the views are reachable only through the binding's own
        // fields.
        view = Utils.findRequiredView(source, R.id.ll_detail_comment, "method 'onCommentClick'");
        view7f0c012b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            //评论
            @Override
            public void doClick(View p0) {
                target.onCommentClick();
            }
        });
        // The local variable is reused for each clickable view; the value that lasts is the copy
        // in the matching view field.
        view = Utils.findRequiredView(source, R.id.ll_detail_share, "method 'onShareClick'");
        view7f0c012d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            //分享
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
    }

    /**
     * Teardown runs in three steps: it marks the binding as cleared, nulls every injected field on
     * the fragment, then removes the four click listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        JokeDetailFragment target = this.target;
        // A second call is rejected because target was already nulled by the first; callers must
        // unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so a repeat call fails at the check above even if a
        // later step throws.
        this.target = null;

        // Nulling the fields keeps the fragment from holding views after they are discarded; the
        // fragment must not touch these fields after unbind().
        target.mRlRoot = null;
        target.mTopBar = null;
        target.mRlContentAll = null;
        target.mHeaderView = null;
        target.mTvNickName = null;
        target.mBtAttention = null;
        target.mLlJokeAuthor = null;
        target.mFloatingHeaderView = null;
        target.mFloatingTvNickName = null;
        target.mFloatingBtAttention = null;
        target.mTvTextContent = null;
        target.mLlCommentContainer = null;
        target.mRvComment = null;
        target.refreshLayout = null;
        target.mLlEmptyComment = null;
        target.mRlCommentLoading = null;
        target.mIvCommentProgress = null;
        target.mIgvPhoto = null;
        target.mVideoPlayerContainer = null;
        target.mViewAuthorDivider = null;
        target.mVideoPlayer = null;
        target.mViewVideoPlaceHolder = null;
        target.mScrollView = null;
        target.mLlWriteCommentContainer = null;
        target.mTvPublishComment = null;
        target.mLlBottomLikeContainer = null;
        target.mLlBottomCollectContainer = null;
        target.viewDividerBottom = null;
        target.view_drvier = null;
        target.mIvLike = null;
        target.mTvLike = null;
        target.mIvComment = null;
        target.mTvComment = null;
        target.mIvCollect = null;
        target.mTvCollect = null;
        target.mIvShare = null;
        target.mTvShare = null;
        target.mIvShadowTop = null;
        target.mIvShadowBottom = null;
        target.rlTitleAuthor = null;
        target.iv_detail_top_author = null;
        target.tv_detail_top_nickname = null;
        target.iv_detail_top_share = null;
        target.mTvTitleAttentionBtn = null;
        target.mTvTitleTextAttentionBtn = null;
        target.mLlTopic = null;
        target.mTvTopic = null;

        // Each anonymous listener captures the fragment, so detaching it stops the view from
        // keeping the fragment reachable; the field is then nulled to drop the binding's own
        // reference.
        view7f0c024b.setOnClickListener(null);
        view7f0c024b = null;
        view7f0c012a.setOnClickListener(null);
        view7f0c012a = null;
        view7f0c012b.setOnClickListener(null);
        view7f0c012b = null;
        view7f0c012d.setOnClickListener(null);
        view7f0c012d = null;
    }
}
