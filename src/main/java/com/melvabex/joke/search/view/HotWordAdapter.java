/*
 * Lists search hot words as padded text rows, one per bean in the base adapter's data, and passes
 * a row tap to the base adapter's item click callback with that row's position.
 */
package com.melvabex.joke.search.view;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.melvabex.joke.baselibrary.base.adapter.BaseRecycleAdapter;
import com.melvabex.joke.componentservice.module.search.SearchHotWordBean;

/**
 * 搜索热词列表
 */
public class HotWordAdapter extends BaseRecycleAdapter<SearchHotWordBean, HotWordAdapter.Holder> {

    public HotWordAdapter(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code with no layout file, and the TextView itself is the holder's
        // itemView, which onBindViewHolder casts back to set the word.
        TextView textView = new TextView(parent.getContext());
        int padding = ConvertUtils.dp2px(12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        ((TextView) holder.itemView).setText(getItemBean(position).hotWord);
        // Each bind replaces the listener left from the holder's previous position. Until a click
        // callback is set on the base adapter, taps do nothing.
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
        Holder(View itemView) {
            super(itemView);
        }
    }
}
