/*
 * Customizes the shared joke list cards for a user's dynamic page. After the base class fills each
 * card, it clears the avatar and nickname click handlers and hides the attention tag. When
 * deletion is allowed, it swaps the home delete icon for a card delete icon. Tapping that icon
 * stops any video on the card and forwards the card to a listener. The listener is set separately
 * and may be absent; a delete tap then only stops the video.
 */
package com.melvabex.joke.jokemodule.personnel.dynamic.article;

import android.content.Context;
import android.view.View;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListAdapter;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListBaseHolder;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListVideoHolder;
import com.melvabex.joke.jokemodule.detail.comment.DetailCommentAdapter;

public class DynamicArticleListAdapter extends JokeListAdapter {

    private DynamicArticleListItemListener mDynamicItemListener;
    /**
     * Stays false when the two-argument constructor is used, so no card in that adapter gets the
     * delete icon.
     */
    private boolean canDeleteArticle;

    public DynamicArticleListAdapter(Context mContext, DetailCommentAdapter.OnClickCommentListener onClickGodCommentListener, boolean canDeleteArticle) {
        super(mContext, onClickGodCommentListener);
        this.canDeleteArticle = canDeleteArticle;
    }

    public DynamicArticleListAdapter(Context mContext, DetailCommentAdapter.OnClickCommentListener onClickGodCommentListener) {
        super(mContext, onClickGodCommentListener);
    }

    @Override
    protected void fillCommonData(JokeListBaseHolder holder, final JokeArticle jokeArticle, final int position) {
        super.fillCommonData(holder, jokeArticle, position);
        // Runs after the base fill, so any listener it set on the avatar and nickname is replaced
        // and taps on them do nothing here.
        holder.mHeaderImageView.setOnClickListener((View.OnClickListener)null);
        holder.mTvNickname.setOnClickListener((View.OnClickListener)null);
        // The flag is fixed for the adapter's lifetime, so every recycled holder gets the same
        // treatment; when false, the delete views keep whatever state the base fill gave them.
        if (canDeleteArticle) {
            holder.mIvHomeDelete.setVisibility(View.GONE);
            holder.mIvCardDelete.setVisibility(View.VISIBLE);
            holder.mIvCardDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops playback first so a video on this card does not keep running while the
                    // deletion is being confirmed.
                    if (holder instanceof JokeListVideoHolder) {
                        ((JokeListVideoHolder) holder).autoStop();
                    }
                    if (mDynamicItemListener != null) {
                        // The position is the one captured when this card was bound, not looked up
                        // at click time.
                        mDynamicItemListener.onDeleteArticleClick(holder, jokeArticle, position);
                    }
                }
            });
            holder.mLlDislikeLayout.setVisibility(View.GONE);
        }
        holder.mIvAttentionTag.setVisibility(View.GONE);
    }

    public void setDynamicItemListener(DynamicArticleListItemListener dynamicItemListener) {
        mDynamicItemListener = dynamicItemListener;
    }

    public interface DynamicArticleListItemListener {
        void onDeleteArticleClick(JokeListBaseHolder holder, JokeArticle jokeArticle, int position);
    }
}
