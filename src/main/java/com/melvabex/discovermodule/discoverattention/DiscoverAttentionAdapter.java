/*
 * Reuses the base discover list adapter for the followed-topics page, differing only by hiding
 * each row's follow button.
 */
package com.melvabex.discovermodule.discoverattention;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.melvabex.discovermodule.adapter.BaseDiscoverAdapter;

public class DiscoverAttentionAdapter extends BaseDiscoverAdapter {

    public DiscoverAttentionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public DiscoverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DiscoverViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Hidden once when the holder is created, so recycled holders stay hidden without work in
        // onBindViewHolder.
        holder.tvAttention.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(DiscoverViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }
}
