package com.melvabex.joke.baselibrary.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有数据列表，提供增删与条目点击回调
 */
public abstract class BaseRecycleAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> mData = new ArrayList<>();
    protected OnItemClick mOnItemClick;

    public BaseRecycleAdapter() {
    }

    public BaseRecycleAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The item at this position, or null outside the list.
     */
    public T getItemBean(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Shows the caller's own list, which the caller may go on changing (a list's presenter adds
     * the next page to it); null empties it.
     */
    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void appendData(List<T> data) {
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Adds the next page at the end, telling the list only of the inserted range.
     */
    public void appendnextData(List<T> data) {
        if (data != null && !data.isEmpty()) {
            int start = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void append(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void removeToList(int position) {
        removeToList(position, true);
    }

    /**
     * Positions outside the list are ignored. The rows after the removed one are rebound, so that
     * the positions their listeners hold move down.
     */
    public void removeToList(int position, boolean notify) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        if (notify) {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mData.size() - position);
        }
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItemClickListener(int position);
    }
}
