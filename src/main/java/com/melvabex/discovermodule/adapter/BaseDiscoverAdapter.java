/*
 * RecyclerView adapter for the discover topic list. Each row is inflated from item_list_discover
 * into a DiscoverViewHolder. The holder keeps the bound DiscoverListBean and shows its image,
 * title, follower count and follow button state. Taps on the follow button and on the row go to
 * the OnItemClick set through setOnItemClickLinstener. updatetopicItemBottom finds the visible row
 * with a given topic type id and refreshes only its follow button, so a follow change made
 * elsewhere shows without rebinding the list.
 */
package com.melvabex.discovermodule.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.melvabex.discovermodule.R;
import com.melvabex.discovermodule.R2;
import com.melvabex.joke.base.baselibrary.image.MyImageLoaderHelper;
import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.baselibrary.base.adapter.BaseRecycleAdapter;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;

public class BaseDiscoverAdapter extends BaseRecycleAdapter<DiscoverListBean, BaseDiscoverAdapter.DiscoverViewHolder> {
    /**
     * Used both to inflate rows and as the image loader's context.
     */
    private Context context;

    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClick onItemClick;

    public BaseDiscoverAdapter(Context context) {

        this.context = context;
    }

    @NonNull
    @Override
    public DiscoverViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the layout params are resolved.
        View v = LayoutInflater.from(context).inflate(R.layout.item_list_discover, parent, false);
        return new DiscoverViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DiscoverViewHolder holder, int position) {
        final DiscoverListBean discoverListBean = getItemBean(position);
        holder.fillData(discoverListBean);
        LogUtils.d("话题==========：" + discoverListBean.getDiscoverTitle() + "------" + discoverListBean.isFollow());
        // Listeners are set again on every bind so they capture this item and position; a recycled
        // holder would otherwise report the item it showed before.
        holder.initLinstener(discoverListBean, position);
    }

    /**
     * Only a row currently laid out is touched. If no child holds the topic, nothing happens, and
     * that row shows whatever bean the adapter holds the next time it is bound.
     */
    public void updatetopicItemBottom(RecyclerView topicRv, DiscoverListBean item) {
        DiscoverViewHolder oldHolder = getJokeListHolderById(topicRv, item.getTopicTypeId());
        if (oldHolder != null) {
            oldHolder.updateAttention(item);
        }
    }

    public DiscoverViewHolder getJokeListHolderById(RecyclerView topicRv, String topicId) {
        DiscoverViewHolder resultViewHolder = null;
        // Walks the layout manager's attached children, not the adapter's items. For example, with
        // twenty items and five on screen, at most five holders are checked, and the first match
        // ends the loop.
        for (int i = 0; i < topicRv.getLayoutManager().getChildCount(); i++) {
            View view = topicRv.getLayoutManager().getChildAt(i);
            RecyclerView.ViewHolder viewHolder = topicRv.getChildViewHolder(view);
            try {
                if (viewHolder instanceof DiscoverViewHolder) {
                    DiscoverViewHolder temViewHolder = (DiscoverViewHolder) viewHolder;

                    // A holder whose bean or topic id is null throws here; the catch logs it and
                    // moves on to the next child.
                    if (temViewHolder.bean.getTopicTypeId().equals(topicId)) {
                        resultViewHolder = temViewHolder;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
        }
        return resultViewHolder;
    }


    public class DiscoverViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_discover)
        public MyLoadImageView ivDiscover;
        @BindView(R2.id.tv_discover_title)
        public TextView tvDiscoverTitle;
        @BindView(R2.id.tv_discover_follow_num)
        public TextView tvDiscoverFollowNum;
        @BindView(R2.id.ll_discover_root)
        public LinearLayout llDiscoverRoot;
        @BindView(R2.id.tv_attention)
        public TextView tvAttention;

        /**
         * Set in fillData; updateAttention and the lookup by topic id both depend on it being set
         * first.
         */
        public DiscoverListBean bean;

        public DiscoverViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void fillData(DiscoverListBean discoverListBean) {
            this.bean = discoverListBean;
            // Loads the thumbnail with a round radius of 10 into ivDiscover.
            MyImageLoaderHelper.with(context)
                    .setRoundRadius(10)
                    .load(discoverListBean.getDiscoverThumburl())
                    .target(ivDiscover)
                    .execute();
            tvDiscoverTitle.setText(discoverListBean.getDiscoverTitle());
            // The follower count is shown followed by a fixed suffix, so a count of 12 shows as
            // "12人关注".
            tvDiscoverFollowNum.setText(discoverListBean.getFollow_num() + "人关注");
            updateAttention(discoverListBean);
        }

        /**
         * Copies the flag into the holder's own bean before styling. From fillData both are the
         * same object. From updatetopicItemBottom the argument may be a different instance with
         * the same topic id, so this keeps the held bean in step. Calling it before fillData would
         * hit a null bean.
         */
        public void updateAttention(DiscoverListBean discoverListBean) {
            bean.setFollow(discoverListBean.isFollow());
            // The selected state drives the button's look, and the text switches between the
            // followed and follow labels to match.
            tvAttention.setSelected(discoverListBean.isFollow());
            tvAttention.setText(discoverListBean.isFollow() ? "已关注" : "关注");
        }

        public void initLinstener(final DiscoverListBean discoverListBean, final int position) {
            tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        // The button itself is passed along so the presenter can restyle exactly
                        // this view when the request succeeds.
                        onItemClick.itemAttentionClick(position, discoverListBean, tvAttention);
                    }
                }
            });
            llDiscoverRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        onItemClick.itemGotoTopicDetailClick(position, discoverListBean);
                    }
                }
            });
        }
    }

    public void setOnItemClickLinstener(OnItemClick onItemClickLinstener) {
        this.onItemClick = onItemClickLinstener;
    }

    //item监听事件
    public interface OnItemClick {
        /**
         * Receives the row's position and bean as captured at bind time, plus the follow button
         * that was tapped.
         */
        void itemAttentionClick(int position, DiscoverListBean discoverListBean, TextView tvAttention);

        void itemGotoTopicDetailClick(int position, DiscoverListBean discoverListBean);
    }
}
