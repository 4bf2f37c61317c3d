package com.melvabex.joke.message.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.melvabex.joke.baselibrary.base.adapter.BaseRecycleAdapter;
import com.melvabex.joke.componentservice.http.bean.MessageListBean;

/**
 * 系统通知列表：标题、内容与时间
 */
public class SystemMessageAdapter extends BaseRecycleAdapter<MessageListBean, SystemMessageAdapter.Holder> {

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        int padding = ConvertUtils.dp2px(16);
        item.setPadding(padding, padding / 2, padding, padding / 2);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(parent.getContext());
        title.setTextColor(Color.parseColor("#222222"));
        title.setTextSize(16);
        item.addView(title);
        TextView content = new TextView(parent.getContext());
        content.setTextColor(Color.parseColor("#666666"));
        item.addView(content);
        TextView time = new TextView(parent.getContext());
        time.setTextColor(Color.parseColor("#999999"));
        time.setTextSize(12);
        item.addView(time);
        return new Holder(item, title, content, time);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        MessageListBean bean = getItemBean(position);
        holder.title.setText(bean.getTitle());
        holder.title.setVisibility(TextUtils.isEmpty(bean.getTitle()) ? View.GONE : View.VISIBLE);
        holder.content.setText(bean.getContent());
        holder.time.setText(bean.getTimeCreated() > 0 ? TimeUtils.millis2String(bean.getTimeCreated()) : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.onItemClickListener(position);
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView time;

        Holder(View itemView, TextView title, TextView content, TextView time) {
            super(itemView);
            this.title = title;
            this.content = content;
            this.time = time;
        }
    }
}
