/*
 * Home-page follow-list adapter that reuses the shared attention-user row and changes it. Each
 * created row shows the count text, has a 60 dp square avatar and is 86 dp tall. Each bind then
 * fills in the count for that position.
 */
package com.melvabex.joke.login.attention.user.home;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ConvertUtils;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.login.attention.user.AttentionUserAdapter;

/**
 * 关注列表
 */
public class HomeAttentionUserAdapter extends AttentionUserAdapter {

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = super.onCreateViewHolder(parent, viewType);
        holder.mTvAttentionNum.setVisibility(View.VISIBLE);
        // Converting from dp to pixels keeps the avatar the same size relative to the screen
        // density; width and height share the value, so it stays square.
        int headerW = ConvertUtils.dp2px(60);
        holder.mHeaderView.getLayoutParams().width = headerW;
        holder.mHeaderView.getLayoutParams().height = headerW;

        holder.itemView.getLayoutParams().height = ConvertUtils.dp2px(86);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        UserInfo userInfo = getItemBean(position);
        // The text is the user's fan number with a fixed text suffix appended.
        holder.mTvAttentionNum.setText(userInfo.getFansNum()+"人关注");
    }
}
