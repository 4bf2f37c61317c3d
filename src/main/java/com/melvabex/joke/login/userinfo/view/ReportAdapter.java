/*
 * Feeds ReportBean rows to a RecyclerView, building each row in code as one TextView with no
 * layout file. The bean's type doubles as the view type, so titles and reasons get separate
 * holders, styled once when created. Text, selected state and colors are set on every bind. Clicks
 * pass only the row position to mOnItemClick, leaving the list change to the screen.
 */
package com.melvabex.joke.login.userinfo.view;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.melvabex.joke.baselibrary.base.adapter.BaseRecycleAdapter;

/**
 * 举报原因列表：分类标题占一行，原因两个一行，选中的原因高亮
 */
public class ReportAdapter extends BaseRecycleAdapter<ReportBean, ReportAdapter.Holder> {

    /**
     * Using type as the view type means a title holder is only reused for titles, so the styling
     * set in onCreateViewHolder stays right for each row.
     */
    @Override
    public int getItemViewType(int position) {
        return getItemBean(position).type;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Padding is 12dp on all sides; dp2px turns it into pixels for this screen.
        TextView textView = new TextView(parent.getContext());
        int padding = ConvertUtils.dp2px(12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Type 1 is a title: 16sp dark text, left aligned. Any other type is a centered 14sp
        // reason, whose colors are set at bind.
        if (viewType == 1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.parseColor("#222222"));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
        }
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        ReportBean bean = getItemBean(position);
        TextView textView = (TextView) holder.itemView;
        if (bean.type == 1) {
            // A title with hasMore gets "  >" appended; for example, "Other" shows as "Other  >".
            textView.setText(bean.hasMore ? bean.title + "  >" : bean.title);
        } else {
            textView.setText(bean.desc);
            // Selected state, text color and background all follow choose. They are set on each
            // bind because holders are reused.
            textView.setSelected(bean.choose);
            textView.setTextColor(bean.choose ? Color.parseColor("#FF4081") : Color.parseColor("#666666"));
            textView.setBackgroundColor(bean.choose ? Color.parseColor("#FFE4EC") : Color.parseColor("#F5F5F5"));
        }
        // Each bind sets a fresh listener carrying this row's position; nothing happens if no item
        // click is set.
        textView.setOnClickListener(new View.OnClickListener() {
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
