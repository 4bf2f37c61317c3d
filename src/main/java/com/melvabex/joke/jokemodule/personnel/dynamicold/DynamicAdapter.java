/*
 * Renders a mixed feed in a RecyclerView, where each DynamicBean item is shown either as a comment
 * row or as an article row. getItemViewType chooses the comment type when the item's comment is
 * non-empty, and otherwise asks the shared JokeListAdapterLogic for the article's type.
 * onCreateViewHolder builds the matching holder for that type, and onBindViewHolder fills it. The
 * item listener stored through setJokeListItemListener is passed to the article holders at bind
 * time.
 */
package com.melvabex.joke.jokemodule.personnel.dynamicold;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.joke.baselibrary.base.adapter.BaseRecycleAdapter;
import com.melvabex.joke.componentservice.http.bean.MyCommentBean;
import com.melvabex.joke.componentservice.module.joke.bean.DynamicBean;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.JokeListItemListener;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListAdapterLogic;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListBaseHolder;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListPhotoHolder;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListVideoHolder;
import com.melvabex.joke.jokemodule.detail.comment.DetailCommentAdapter;
import com.melvabex.joke.jokemodule.personnel.mycomment.MyCommentHolder;

@Deprecated
public class DynamicAdapter extends BaseRecycleAdapter<DynamicBean, RecyclerView.ViewHolder> {
    private JokeListItemListener mJokeListItemListener;
    private Context mContext;
    /**
     * Must differ from every article view type that JokeListAdapterLogic returns. A clash would
     * send article items down the comment path when holders are created and bound.
     */
    public static final int ITEM_TYPE_MY_COMMENT = 1;


    private DetailCommentAdapter.OnClickCommentListener mOnClickGodCommentListener;
    private MyCommentHolder.OnCommentListener onCommentListener;

    public DynamicAdapter(Context context) {
        mContext = context;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Comment rows inflate their own layout, and every other view type is built by
        // JokeListAdapterLogic.
        switch (viewType) {
            case ITEM_TYPE_MY_COMMENT:
                return new MyCommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_my_comment, parent, false));
            default:
                return JokeListAdapterLogic.createViewHolder(parent, viewType);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both beans are read up front, but each case below uses only one of them.
        MyCommentBean myCommentBean = getItemBean(position).getMyComment();
        JokeArticle jokeArticle = getItemBean(position).getArticle();

        int itemViewType = getItemViewType(position);
        // Switches on the same view type that created the holder. Case 10102 fills only the shared
        // article fields. Case 10103 then adds the photo-holder part, and 10104 the video-holder
        // part.
        switch (itemViewType) {
            case 10102: {
                ((JokeListBaseHolder) holder).fillData(jokeArticle, mJokeListItemListener, mOnClickGodCommentListener, position);
                break;
            }
            case 10103: {
                ((JokeListBaseHolder) holder).fillData(jokeArticle, mJokeListItemListener, mOnClickGodCommentListener, position);
                JokeListPhotoHolder photoHolder = (JokeListPhotoHolder) holder;
                photoHolder.fillPhotoData(jokeArticle, mJokeListItemListener, mContext);
                break;
            }
            case 10104: {
                ((JokeListBaseHolder) holder).fillData(jokeArticle, mJokeListItemListener, mOnClickGodCommentListener, position);
                JokeListVideoHolder videoHolder = (JokeListVideoHolder) holder;
                videoHolder.fillVideoData(jokeArticle, position, mJokeListItemListener, true);
                break;
            }
            case ITEM_TYPE_MY_COMMENT: {
                MyCommentHolder myCommentHolder = (MyCommentHolder) holder;
                myCommentHolder.fillData(myCommentBean, position);
                break;
            }

            // Any other view type binds nothing.
            default:
        }
    }

    @Override
    public int getItemViewType(int position) {
        DynamicBean itemBean = getItemBean(position);


        // A non-empty comment takes priority, even if the item also carries an article.
        if (ObjectUtils.isNotEmpty(itemBean.getMyComment())) {
            return ITEM_TYPE_MY_COMMENT;
        }
        return JokeListAdapterLogic.getItemViewType(itemBean.getArticle());
    }

    /**
     * Stores the listener, then rebinds every visible row through notifyDataSetChanged.
     */
    public void setOnCommentListener(MyCommentHolder.OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
        notifyDataSetChanged();
    }

    /**
     * Unlike setOnCommentListener, this triggers no rebind, so only rows bound after the call
     * receive the new listener.
     */
    public void setJokeListItemListener(JokeListItemListener jokeListItemListener) {
        mJokeListItemListener = jokeListItemListener;
    }

}
