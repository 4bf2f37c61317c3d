/*
 * Reuses the shared joke list adapter's row binding. On each bound row it hides the home-feed
 * delete icon and shows the card delete icon instead. A click on that icon first stops playback if
 * the row is a video holder. It then passes the holder, article and position to the registered
 * CardListItemListener.
 */
package com.melvabex.joke.jokemodule.card.adapter;

import android.content.Context;
import android.view.View;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListAdapter;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListBaseHolder;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListVideoHolder;
import com.melvabex.joke.jokemodule.detail.comment.DetailCommentAdapter;

/**
 * Description: 我的帖子列表Adapter
 */

public class JokeCardListAdapter extends JokeListAdapter {

    private CardListItemListener mCardListItemListener;

    public JokeCardListAdapter(Context context, DetailCommentAdapter.OnClickCommentListener onClickCommentListener) {
        super(context, onClickCommentListener);
    }

    @Override
    protected void fillCommonData(final JokeListBaseHolder holder, final JokeArticle jokeArticle, final int position) {
        // Base binding runs first, so the visibility settings below override whatever it set for
        // the two delete icons.
        super.fillCommonData(holder, jokeArticle, position);

        holder.mIvHomeDelete.setVisibility(View.GONE);
        holder.mIvCardDelete.setVisibility(View.VISIBLE);

        // A new listener is set on every bind, replacing the one from the row's previous article,
        // so a click always uses the currently bound article and position.
        holder.mIvCardDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder instanceof JokeListVideoHolder) {
                    ((JokeListVideoHolder) holder).autoStop();
                }
                // The listener is optional. Without one, a click only stops video playback.
                if (mCardListItemListener != null) {
                    mCardListItemListener.onDeleteCardClick(holder, jokeArticle, position);
                }
            }
        });
    }

    public void setCardListItemListener(CardListItemListener cardtListItemListener) {
            this.mCardListItemListener = cardtListItemListener;
    }

    /**
     * The card list fragment implements this and confirms the deletion before asking its presenter
     * to perform it.
     */
    public interface CardListItemListener {
        void onDeleteCardClick(JokeListBaseHolder holder, JokeArticle jokeArticle, int position);
    }
}
