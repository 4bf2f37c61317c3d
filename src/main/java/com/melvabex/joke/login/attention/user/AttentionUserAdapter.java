/*
 * Binds a list of UserInfo to rows that show avatar, nickname, signature and a follow button, and
 * lets the owner find the visible row for a user id. Each Holder keeps the UserInfo it last showed
 * in mUserInfo. A row click opens that user's homepage, and AttentionLogic.refreshAttentionBtn
 * draws and wires the follow button. getHolderById matches rows by mUserInfo when a follow event
 * arrives.
 */
package com.melvabex.joke.login.attention.user;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.joke.baselibrary.base.adapter.BaseRecycleAdapter;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.module.userinfo.UserUIRouterHelper;
import com.melvabex.joke.componentservice.widget.HeaderView;
import com.melvabex.joke.login.R;

public class AttentionUserAdapter extends BaseRecycleAdapter<UserInfo, AttentionUserAdapter.Holder>{

    private OnAttentionItemListener onAttentionItemListener;


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params and the row is not attached; the
        // RecyclerView attaches it.
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_attention_user, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        UserInfo userInfo = getItemBean(position);
        holder.fillData(userInfo, onAttentionItemListener);
    }

    public static class Holder extends RecyclerView.ViewHolder{

        @BindView(R.id.header_view)
        public HeaderView mHeaderView;

        @BindView(R.id.tv_nickname)
        public TextView mTvNickname;

        @BindView(R.id.tv_sign)
        public TextView mTvSign;

        @BindView(R.id.tv_attention_btn)
        public TextView mTvAttentionBtn;

        @BindView(R.id.tv_attention_num)
        public TextView mTvAttentionNum;

        /**
         * The UserInfo currently shown. It is set in fillData and read by row clicks and
         * getHolderById, and stays null until the first non-null bind.
         */
        public UserInfo mUserInfo;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void fillData(UserInfo userInfo, OnAttentionItemListener listener) {

            // A null item leaves the row showing whatever it held before.
            if (userInfo == null) {
                return;
            }

            mUserInfo = userInfo;

            mHeaderView.initUser(userInfo);
            mHeaderView.setSexVisibility(View.GONE);
            mTvNickname.setText(userInfo.getNickName());
            // 设置个性签名
            String signature = ObjectUtils.isEmpty(userInfo.getSignature()) ? itemView.getResources().getString(R.string.default_user_signature) : userInfo.getSignature();
            mTvSign.setText(signature);

            refreshAttentionBtn(userInfo);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Reads mUserInfo at click time, so it follows the latest bind of this
                    // recycled holder.
                    UserUIRouterHelper.startPersonalHomepageActivity(v.getContext(), mUserInfo.getUserId());
                }
            });
        }

        /**
         * Redraws the button from the given data, then copies its follow status into mUserInfo so
         * later reads see the new status; mUserInfo must already have been set by fillData.
         */
        public void refreshAttentionBtn(UserInfo userInfo) {
           AttentionLogic.refreshAttentionBtn(userInfo, mTvAttentionBtn,null);
            mUserInfo.setFollowStatus(userInfo.getFollowStatus());
        }
    }

    public Holder getHolderById(RecyclerView recyclerView, String userId) {

        // Walks only the children the layout manager has attached, so a user scrolled off screen
        // gives null.
        for (int i = 0; i < recyclerView.getLayoutManager().getChildCount(); i++) {

            View childView = recyclerView.getLayoutManager().getChildAt(i);

            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childView);
            // Any exception, such as a holder whose mUserInfo is still null, is printed and the
            // search goes on with the next child.
            try {
                if (childViewHolder instanceof Holder) {

                    Holder holder = (Holder)childViewHolder;
                    if (holder.mUserInfo.getUserId().equals(userId)) {
                        return holder;
                    }
                }
            }catch (Exception e) {

                e.printStackTrace();
            }
        }
        return null;
    }

    public void setOnAttentionItemListener(AttentionUserAdapter.OnAttentionItemListener onAttentionItemListener) {
        this.onAttentionItemListener = onAttentionItemListener;
    }


    /**
     * 关注按钮点击事件监听
     */
    public interface OnAttentionItemListener {
    }


}
