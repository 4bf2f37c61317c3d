/*
 * Binds the views of a joke list item to the holder's fields and later clears them, through
 * ButterKnife's Unbinder contract. The constructor looks up each view by id in the item's root and
 * assigns it to the matching field of the holder. unbind nulls those same fields and drops the
 * holder reference. The photo and video bindings extend this class: each fills its own extra field
 * after calling this constructor, and chains to this unbind after clearing that field.
 */
package com.melvabex.joke.jokemodule.baselist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.baselibrary.widget.ExpandableTextView;
import com.melvabex.joke.componentservice.widget.HeaderView;
import com.melvabex.joke.jokemodule.R;

public class JokeListBaseHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private JokeListBaseHolder target;

    /**
     * Must run on the UI thread. Each lookup requires its view: if an id is missing from the item
     * layout, or the view is not of the requested type, ButterKnife throws an
     * IllegalStateException whose message names the quoted field. So every item layout used with
     * this holder has to contain all of these ids.
     */
    @UiThread
    public JokeListBaseHolder_ViewBinding(JokeListBaseHolder target, View source) {
        this.target = target;

        target.mHeaderImageView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeaderImageView'", HeaderView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickname'", TextView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", ExpandableTextView.class);
        target.mLlLikeLayout = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'mLlLikeLayout'", LinearLayout.class);
        target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
        target.mLlDislikeLayout = Utils.findRequiredViewAsType(source, R.id.ll_dislike, "field 'mLlDislikeLayout'", LinearLayout.class);
        target.mTvDislike = Utils.findRequiredViewAsType(source, R.id.tv_dislike, "field 'mTvDislike'", TextView.class);
        target.mIvDislike = Utils.findRequiredViewAsType(source, R.id.iv_dislike, "field 'mIvDislike'", ImageView.class);
        target.mLlCommentLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlCommentLayout'", LinearLayout.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvComment'", TextView.class);
        target.mLlShareLayout = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShareLayout'", LinearLayout.class);
        target.mTvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShareCount'", TextView.class);
        target.mTvCancelCollect = Utils.findRequiredViewAsType(source, R.id.tv_cancel_collect, "field 'mTvCancelCollect'", TextView.class);
        target.mIvHomeDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_item, "field 'mIvHomeDelete'", ImageView.class);
        target.mIvCardDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_card, "field 'mIvCardDelete'", ImageView.class);
        target.mRvGodComment = Utils.findRequiredViewAsType(source, R.id.rv_godcomment, "field 'mRvGodComment'", RecyclerView.class);
        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_god_container, "field 'mFlContainer'", FrameLayout.class);
        target.mIvWechatShare = Utils.findRequiredViewAsType(source, R.id.iv_share_wechat, "field 'mIvWechatShare'", ImageView.class);
        target.mLlTopic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'mLlTopic'", LinearLayout.class);
        target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic_tag, "field 'mTvTopic'", TextView.class);

        target.mIvAttentionTag = Utils.findRequiredViewAsType(source, R.id.iv_attention_tag, "field 'mIvAttentionTag'", ImageView.class);
    }

    /**
     * Subclasses must call this from their own unbind (CallSuper), after nulling their own fields,
     * so that the shared fields are cleared too.
     */
    @Override
    @CallSuper
    public void unbind() {
        JokeListBaseHolder target = this.target;
        // A second call finds the reference already null and fails, rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the holder no longer references the views once unbound; any
        // later access to these fields in the holder sees null.
        target.mHeaderImageView = null;
        target.mTvNickname = null;
        target.mTextContent = null;
        target.mLlLikeLayout = null;
        target.mTvLike = null;
        target.mLlDislikeLayout = null;
        target.mTvDislike = null;
        target.mIvDislike = null;
        target.mLlCommentLayout = null;
        target.mTvComment = null;
        target.mLlShareLayout = null;
        target.mTvShareCount = null;
        target.mTvCancelCollect = null;
        target.mIvHomeDelete = null;
        target.mIvCardDelete = null;
        target.mRvGodComment = null;
        target.mFlContainer = null;
        target.mIvWechatShare = null;
        target.mLlTopic = null;
        target.mTvTopic = null;
        target.mIvAttentionTag = null;
    }
}
