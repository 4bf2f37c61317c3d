/*
 * Binds a feed of JokeArticle items to a RecyclerView, giving each item one of three view types
 * and leaving both the type choice and the holder creation to JokeListAdapterLogic. Each bind
 * first fills the shared holder fields and then adds the video or photo parts. It passes along the
 * item listener, the god-comment click listener and the history flag. The lookup methods let
 * callers patch rows that are already on screen, found by article id or by author id, without
 * rebinding the whole list. As an IAutoDataProvider it reports each position's video URL and the
 * item count.
 */
package com.melvabex.joke.jokemodule.baselist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.joke.baselibrary.base.adapter.BaseRecycleAdapter;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.jokemodule.baselist.JokeListItemListener;
import com.melvabex.joke.jokemodule.baselist.autoplay.IAutoDataProvider;
import com.melvabex.joke.jokemodule.detail.comment.DetailCommentAdapter;

import java.util.ArrayList;
import java.util.List;

public class JokeListAdapter extends BaseRecycleAdapter<JokeArticle, RecyclerView.ViewHolder> implements IAutoDataProvider {
    /**
     * Set through setJokeListItemListener and handed to every bind; it may stay null, and the base
     * holder's handlers check for that before calling it.
     */
    private JokeListItemListener mJokeListItemListener;
    private DetailCommentAdapter.OnClickCommentListener mOnClickGodCommentListener;
    private Context mContext;
    /**
     * Defaults to true and reaches only the video holder's fillVideoData, so a change affects only
     * rows bound afterwards.
     */
    private boolean mCanSaveHistory = true;

    public JokeListAdapter(Context context, DetailCommentAdapter.OnClickCommentListener onClickCommentListener) {
        mContext = context;
        mOnClickGodCommentListener = onClickCommentListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return JokeListAdapterLogic.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JokeArticle item = getItemBean(position);
        // Every holder is cast to JokeListBaseHolder for the shared fields, and the switch then
        // adds type-specific data; text items get nothing more. The casts hold only while
        // onCreateViewHolder and getItemViewType agree on a position's type.
        fillCommonData((JokeListBaseHolder) holder, item, position);
        switch (getItemViewType(position)) {
            case JokeListAdapterLogic.ITEM_TYPE_VIDEO:
                ((JokeListVideoHolder) holder).fillVideoData(item, position, mJokeListItemListener, mCanSaveHistory);
                break;
            case JokeListAdapterLogic.ITEM_TYPE_PHOTO:
                ((JokeListPhotoHolder) holder).fillPhotoData(item, mJokeListItemListener, mContext);
                break;
        }
    }

    @Override
    public int getItemCount() {
        int size = super.getItemCount();
        return size;
    }

    protected void fillCommonData(JokeListBaseHolder holder, JokeArticle bean, int position) {
        holder.fillData(bean, mJokeListItemListener, mOnClickGodCommentListener, position);
    }

    @Override
    public int getItemViewType(int position) {
        return JokeListAdapterLogic.getItemViewType(getItemBean(position));
    }


    public void setJokeListItemListener(JokeListItemListener listener) {
        mJokeListItemListener = listener;
    }

    /**
     * 根据commet中的articleId 获取对应item
     *
     * @param recycler
     * @param jokeComment articleId
     */
    public void updateJokeGodComment(RecyclerView recycler, JokeComment jokeComment) {
        // Only rows attached to the RecyclerView are searched, so nothing happens when the
        // article's row is off screen.
        JokeListBaseHolder jokeListBaseHolder = getJokeListHolderById(recycler, jokeComment.getBelongArticleId());
        if (jokeListBaseHolder != null) {
            jokeListBaseHolder.updateGodComment(jokeComment);
        }
    }

    public void updateJokeItemBottom(RecyclerView recycler, JokeArticle jokeArticle) {
        // fillBottom also copies the like, dislike, collect and count fields into the article
        // object the holder was bound with.
        JokeListBaseHolder jokeListBaseHolder = getJokeListHolderById(recycler, jokeArticle.getArticleId());
        if (jokeListBaseHolder != null) {
            jokeListBaseHolder.fillBottom(jokeArticle);
        }
    }

    /**
     * Walks the layout manager's attached children in order and returns the first holder whose
     * bound article id equals articleId, or null if none match. An exception from one child, such
     * as a holder whose article is still null, is printed and the walk moves on.
     */
    public JokeListBaseHolder getJokeListHolderById(RecyclerView recycler, String articleId) {
        JokeListBaseHolder jiekeListBaseHolder = null;
        for (int i = 0; i < recycler.getLayoutManager().getChildCount(); i++) {
            View view = recycler.getLayoutManager().getChildAt(i);
            RecyclerView.ViewHolder holder = recycler.getChildViewHolder(view);
            try {
                if (holder instanceof JokeListBaseHolder) {
                    JokeListBaseHolder viewHolder = (JokeListBaseHolder) holder;
                    if (viewHolder.mCurrentArticle.getArticleId().equals(articleId)) {
                        jiekeListBaseHolder = viewHolder;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jiekeListBaseHolder;
    }

    /**
     * Does the same walk as getJokeListHolderById but collects every match, so it returns an empty
     * list rather than null; holders whose article has no author are skipped.
     */
    public List<JokeListBaseHolder> getJokeListHolderByUserId(RecyclerView recycler, String userId) {
        List<JokeListBaseHolder> viewHolderList = new ArrayList<>();
        for (int i = 0; i < recycler.getLayoutManager().getChildCount(); i++) {
            View view = recycler.getLayoutManager().getChildAt(i);
            RecyclerView.ViewHolder holder = recycler.getChildViewHolder(view);
            try {
                if (holder instanceof JokeListBaseHolder) {
                    JokeListBaseHolder viewHolder = (JokeListBaseHolder) holder;
                    UserInfo userInfo = viewHolder.mCurrentArticle.getAuthor();
                    if (userInfo != null && userInfo.getUserId().equals(userId)) {
                        viewHolderList.add(viewHolder);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return viewHolderList;
    }

    /**
     * Does a linear search over the adapter data and returns the first matching index, or -1 when
     * the list is empty or nothing matches.
     */
    public int getJokeArticlePosition(String articleId) {
        if (getItemCount() > 0) {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getArticleId().equals(articleId)) {
                    return i;
                }
            }
        }
        return - 1;
    }

    public void setCanSaveHistory(boolean save) {
        mCanSaveHistory = save;
    }

    @Override
    public String getVideoUrl(int position) {
        JokeArticle item = getItemBean(position);
        if (ObjectUtils.isNotEmpty(item.getJokeMediaList())) {
            JokeMedia jokeMedia = item.getJokeMediaList().get(0);
            if (jokeMedia.getMediaType().equals("video")) {
                return jokeMedia.mediaUrl;
            }
        }
        return null;
    }

    @Override
    public int getDataCount() {
        // Equals getItemCount, so autoplay sees the same positions that get bound.
        return getItemCount();
    }

}
