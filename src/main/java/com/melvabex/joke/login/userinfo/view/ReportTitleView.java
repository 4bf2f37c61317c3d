/*
 * Title bar for ReportDialog: it inflates a layout holding a close icon and a complete text,
 * exposes setters for their click listeners, and switches the complete text's enabled state.
 */
package com.melvabex.joke.login.userinfo.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvabex.joke.login.R;

public class ReportTitleView extends LinearLayout {

    private ImageView ivClose;
    private TextView tvComplete;


    public ReportTitleView(Context context) {
        this(context, null);
    }

    public ReportTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root adds the layout's children to this view, so both lookups
        // search them.
        View view = LayoutInflater.from(context).inflate(R.layout.user_layout_report_title, this);
        ivClose = view.findViewById(R.id.iv_close);
        tvComplete = view.findViewById(R.id.tv_complete);
    }


    public void setIvCloseListener(View.OnClickListener listener) {
        ivClose.setOnClickListener(listener);
    }

    public void setCompleteListener(View.OnClickListener listener) {
        tvComplete.setOnClickListener(listener);
    }

    /**
     * A disabled view does not run its click listener, so this gates ReportDialog's submit.
     */
    public void changeTvCompleteStatus(boolean enable) {
        tvComplete.setEnabled(enable);
    }
}
