/*
 * Holds and fills the views that every joke list row shares: author name and avatar, text, topic
 * tag, the like/dislike/comment/share bar, god comments and a follow tag. fillData must run first
 * on each bind. It records the article and position that fillBottom, dealAttention and the
 * adapter's lookups read later. It then fills each section and installs fresh listeners that
 * report to the JokeListItemListener with that article and position. After that, fillBottom and
 * updateGodComment can refresh parts of an on-screen row without a full rebind.
 */
package com.melvabex.joke.jokemodule.baselist.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.melvabex.joke.baselibrary.utils.CountConvertUtil;
import com.melvabex.joke.baselibrary.utils.TextUtil;
import com.melvabex.joke.baselibrary.widget.ExpandableTextView;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.userinfo.UserUIRouterHelper;
import com.melvabex.joke.componentservice.util.ListUtil;
import com.melvabex.joke.componentservice.widget.HeaderView;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;
import com.melvabex.joke.jokemodule.baselist.JokeListItemListener;
import com.melvabex.joke.jokemodule.baselist.likeaction.impl.list.DefaultLikeActionTouchListener;
import com.melvabex.joke.jokemodule.detail.comment.DetailCommentAdapter;
import com.melvabex.joke.jokemodule.homelist.HomeListGodCommentAdapter;
import com.melvabex.joke.jokemodule.util.JokeActionLog;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class JokeListBaseHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.iv_home_delete)
    public ImageView mIvHomeDelete;


    @BindView(R2.id.iv_card_delete)
    public ImageView mIvCardDelete;

    @BindView(R2.id.iv_wechat_share)
    public ImageView mIvWechatShare;

    @BindView(R2.id.ll_topic)
    public LinearLayout mLlTopic;

    @BindView(R2.id.ll_share_layout)
    public LinearLayout mLlShareLayout;

    @BindView(R2.id.ll_like_layout)
    public LinearLayout mLlLikeLayout;

    @BindView(R2.id.header_image_view)
    public HeaderView mHeaderImageView;

    @BindView(R2.id.text_content)
    public ExpandableTextView mTextContent;

    @BindView(R2.id.tv_topic)
    public TextView mTvTopic;

    @BindView(R2.id.ll_dislike_layout)
    public LinearLayout mLlDislikeLayout;

    @BindView(R2.id.ll_comment_layout)
    public LinearLayout mLlCommentLayout;

    @BindView(R2.id.rv_god_comment)
    public RecyclerView mRvGodComment;

    @BindView(R2.id.fl_container)
    public FrameLayout mFlContainer;

    @BindView(R2.id.tv_nickname)
    public TextView mTvNickname;

    @BindView(R2.id.tv_cancel_collect)
    public TextView mTvCancelCollect;

    @BindView(R2.id.tv_like)
    public TextView mTvLike;

    @BindView(R2.id.tv_comment)
    public TextView mTvComment;

    @BindView(R2.id.tv_share_count)
    public TextView mTvShareCount;

    @BindView(R2.id.iv_dislike)
    public ImageView mIvDislike;

    @BindView(R2.id.tv_dislike)
    public TextView mTvDislike;

    @BindView(R2.id.iv_attention_tag)
    public ImageView mIvAttentionTag;

    /**
     * Replaced on each bind that has god comments and set to null when there are none, so
     * updateGodComment acts only on rows that show them.
     */
    public HomeListGodCommentAdapter mGodCommentAdapter;

    /**
     * The article from the latest fillData; the adapter's id and user lookups match against it,
     * and fillBottom writes counts into it.
     */
    public JokeArticle mCurrentArticle;

    public int mCurrentPosition;

    public JokeListBaseHolder(View itemView) {
        super(itemView);
        // Binds every @BindView field from the row view; each R2 id must exist in the inflated
        // layout or the binding fails.
        ButterKnife.bind(this, itemView);
    }


    public void fillData(final JokeArticle jokeArticle, final JokeListItemListener jokeListItemListener, DetailCommentAdapter.OnClickCommentListener onClickGodCommentListener, int position) {
        // Stored before anything else because fillBottom and dealAttention read mCurrentArticle,
        // which would still be null on a holder's first bind.
        mCurrentArticle = jokeArticle;
        mCurrentPosition = position;
        UserInfo userInfo = jokeArticle.getAuthor();
        mTvNickname.setText(ObjectUtils.isEmpty(userInfo) ? "" : userInfo.getNickName());
        // Reads mCurrentArticle when clicked rather than the parameter, so it always uses the
        // author of the latest bind; with no author, nothing happens.
        mTvNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfo author = mCurrentArticle.getAuthor();
                if (author != null) {
                    UserUIRouterHelper.startPersonalHomepageActivity(itemView.getContext(), author.getUserId());
                }
            }
        });
        mHeaderImageView.initUser(userInfo);
        mHeaderImageView.setSexVisibility(View.GONE);


        if (TextUtils.isEmpty(jokeArticle.textContent)) {
            mTextContent.setVisibility(View.GONE);
        } else {
            mTextContent.setVisibility(View.VISIBLE);
            mTextContent.setText(TextUtil.stripHtml(String.valueOf(jokeArticle.textContent)));
        }

        mIvWechatShare.setVisibility(View.GONE);
        itemView.setTag(false);
        dealTopic(jokeArticle.getTopicV(), jokeListItemListener);

        // Order matters: fillBottom writes into mCurrentArticle, which is set above, and
        // initListener replaces any listeners left from an earlier bind of this recycled holder.
        fillBottom(jokeArticle);
        fillGodComment(jokeArticle, onClickGodCommentListener);
        initListener(jokeArticle, jokeListItemListener, position);
        dealAttention(jokeArticle.getAuthor());
    }

    /**
     * With no user, the tag is hidden and the mCurrentArticle author calls below are skipped.
     */
    public void dealAttention(UserInfo userInfo) {
        if (userInfo == null) {
            mIvAttentionTag.setVisibility(View.GONE);
            return;
        }
        LogUtils.iTag(JokeListBaseHolder.class.getSimpleName(), mCurrentArticle.getTextContent() + "--status:"
                + mCurrentArticle.getAuthor().getFollowStatus() + "---" + userInfo.getFollowStatus());
        // Copies the given user's follow status onto the bound article's author, so a status
        // passed in by a caller stays in the article the row was bound with.
        mCurrentArticle.getAuthor().setFollowStatus(userInfo.getFollowStatus());
        // The tag shows only for follow status 1 or 2; any other value, 0 included, hides it.
        if (userInfo.getFollowStatus() == 1 || userInfo.getFollowStatus() == 2) {
            mIvAttentionTag.setVisibility(View.VISIBLE);
        } else {
            mIvAttentionTag.setVisibility(View.GONE);
        }
    }

    private void dealTopic(final DiscoverListBean bean, final JokeListItemListener jokeListItemListener) {
        // The topic row is hidden when there is no topic or its title is empty; the click listener
        // below is installed either way and forwards the bean as given.
        if (ObjectUtils.isEmpty(bean) || ObjectUtils.isEmpty(bean.getDiscoverTitle())) {
            mLlTopic.setVisibility(View.GONE);
        } else {
            mLlTopic.setVisibility(View.VISIBLE);
            mTvTopic.setText(bean.getDiscoverTitle());
        }
        mLlTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jokeListItemListener != null) {
                    jokeListItemListener.onTopicTagClicked(bean);
                }
            }
        });
    }

    private void initListener(final JokeArticle jokeArticle, final JokeListItemListener jokeListItemListener, final int position) {
        // One listener serves the bottom-bar views and dispatches on the clicked view's id; each
        // call passes this holder with the article and position captured at this bind, not
        // mCurrentArticle.
        View.OnClickListener bottomOperatorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jokeListItemListener == null) {
                    return;
                }
                if (view.getId() == R.id.ll_like) {
                    // 点赞走 onTouch 监听
                } else if (view.getId() == R.id.ll_dislike) {
                    jokeListItemListener.onDislikeClicked(JokeListBaseHolder.this, jokeArticle, position);
                } else if (view.getId() == R.id.ll_comment) {
                    jokeListItemListener.onCommentClicked(JokeListBaseHolder.this, jokeArticle, position);
                    // The comment click is also logged through JokeActionLog after the listener
                    // call.
                    JokeActionLog.clickJokeListComment(jokeArticle);
                } else if (view.getId() == R.id.ll_share) {
                    jokeListItemListener.onShareClicked(JokeListBaseHolder.this, jokeArticle, position);
                } else if (view.getId() == R.id.iv_share_wechat) {
                    jokeListItemListener.onWechatShareClicked(JokeListBaseHolder.this, jokeArticle, position);
                }

            }
        };

        // Returning false leaves the long press unconsumed.
        mLlLikeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });

        // Likes reach the listener through DefaultLikeActionTouchListener's onLikeClicked, not
        // through the shared click listener, whose like branch does nothing.
        mLlLikeLayout.setOnTouchListener(new DefaultLikeActionTouchListener(jokeArticle, mLlLikeLayout) {
            @Override
            public void onLikeClicked() {
                if (jokeListItemListener != null) {
                    jokeListItemListener.onLikeClicked(JokeListBaseHolder.this, jokeArticle, position);
                }
            }
        });

        mLlLikeLayout.setOnClickListener(bottomOperatorClickListener);
        mLlDislikeLayout.setOnClickListener(bottomOperatorClickListener);
        mLlCommentLayout.setOnClickListener(bottomOperatorClickListener);

        mLlShareLayout.setOnClickListener(bottomOperatorClickListener);
        mIvWechatShare.setOnClickListener(bottomOperatorClickListener);
        // A tap on the expandable text opens the item like a row tap, while a tap on its span goes
        // to the comment handler instead.
        mTextContent.setOnExpandableClickListener(new ExpandableTextView.OnExpandableClickListener() {
            @Override
            public void onClick(View view) {
                if (jokeListItemListener != null) {
                    jokeListItemListener.onItemClicked(JokeListBaseHolder.this, jokeArticle, position);
                }
            }

            @Override
            public void onSpanClick() {
                if (jokeListItemListener != null) {
                    jokeListItemListener.onCommentClicked(JokeListBaseHolder.this, jokeArticle, position);
                }
            }
        });
        mTextContent.setHapticFeedbackEnabled(false);
        // A long press copies the shown text, trimmed, to the system clipboard, shows a toast and
        // returns true so the press is consumed; haptic feedback is turned off for this view just
        // above.
        mTextContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mTextContent.getText().toString().trim());
                ToastUtils.showShort("已复制到粘贴板");
                return true;
            }
        });

        View.OnClickListener onItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jokeListItemListener != null) {
                    jokeListItemListener.onItemClicked(JokeListBaseHolder.this, jokeArticle, position);
                }
            }
        };
        // Taps elsewhere on the row go to onItemClicked with the article and position from this
        // bind.
        itemView.setOnClickListener(onItemClickListener);
    }

    /**
     * Copies the like, dislike, collect and count fields from the given article into
     * mCurrentArticle, then redraws the bar from the given article. When the adapter passes a
     * fresh copy of an on-screen article, this keeps the bound article in step. It needs fillData
     * to have run first so that mCurrentArticle is set.
     */
    public void fillBottom(JokeArticle jokeArticle) {
        mCurrentArticle.setLiked(jokeArticle.liked);
        mCurrentArticle.setDisliked(jokeArticle.disliked);
        mCurrentArticle.setCollected(jokeArticle.collected);
        mCurrentArticle.setLikeCount(jokeArticle.likeCount);
        mCurrentArticle.setCommentCount(jokeArticle.getCommentCount());
        mCurrentArticle.setShareCount(jokeArticle.getShareCount());
        if (jokeArticle.liked) {
            mLlLikeLayout.setSelected(true);
        } else {
            mLlLikeLayout.setSelected(false);
        }
        // A count above zero is formatted by CountConvertUtil.convert; zero or less shows the
        // label string instead, so likeCount 0 shows joke_list_like. The comment and share counts
        // below follow the same rule.
        if (jokeArticle.likeCount > 0) {
            mTvLike.setText(CountConvertUtil.convert(jokeArticle.likeCount));
        } else {
            mTvLike.setText(itemView.getContext().getString(R.string.joke_list_like));
        }

        if (jokeArticle.disliked) {
            mLlDislikeLayout.setSelected(true);
        } else {
            mLlDislikeLayout.setSelected(false);
        }


        if (jokeArticle.commentCount > 0) {
            mTvComment.setText(CountConvertUtil.convert(jokeArticle.commentCount));
        } else {
            mTvComment.setText(itemView.getContext().getString(R.string.joke_list_comment));
        }

        if (jokeArticle.getShareCount() > 0) {
            mTvShareCount.setText(CountConvertUtil.convert(jokeArticle.getShareCount()));
        } else {
            mTvShareCount.setText(itemView.getContext().getString(R.string.joke_list_share));
        }

    }

    private void fillGodComment(JokeArticle jokeArticle, DetailCommentAdapter.OnClickCommentListener onClickCommentListener) {
        // Null entries are removed first, so a list holding only nulls counts as empty and hides
        // the section.
        List<JokeComment> godComments = ListUtil.removeNullElements(jokeArticle.getGodComments());
        if (!CollectionUtils.isEmpty(godComments)) {
            mRvGodComment.setVisibility(View.VISIBLE);
            mFlContainer.setVisibility(View.VISIBLE);
            // Vertical scrolling is turned off so the nested comment list does not scroll on its
            // own inside the outer feed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            mRvGodComment.setLayoutManager(layoutManager);
            // A new adapter is built on each bind for this article's comments, and the click
            // listener is set on it before it is attached.
            mGodCommentAdapter = new HomeListGodCommentAdapter(jokeArticle, godComments, itemView.getContext());
            mGodCommentAdapter.setOnClickCommentListener(onClickCommentListener);
            mRvGodComment.setAdapter(mGodCommentAdapter);
        } else {
            mRvGodComment.setVisibility(View.GONE);
            mFlContainer.setVisibility(View.GONE);
            // Clearing both the field and the adapter lets updateGodComment return early for rows
            // without god comments.
            mGodCommentAdapter = null;
            mRvGodComment.setAdapter(null);
        }
    }


    public void updateGodComment(JokeComment jokeComment) {
        if (mGodCommentAdapter == null || mRvGodComment == null) {
            return;
        }
        // Hands the comment and the nested RecyclerView to the comment adapter's
        // updateCommentItem.
        mGodCommentAdapter.updateCommentItem(mRvGodComment, jokeComment);
    }
}
