/*
 * Vertical, horizontally centered block that shows a number above a caption. The caption and the
 * number's text size come from XML attributes when the view is built. The number is set later
 * through setTvCount, which formats it with CountConvertUtil.
 */
package com.melvabex.joke.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvabex.joke.baselibrary.R;
import com.melvabex.joke.baselibrary.utils.CountConvertUtil;

/**
 * 显示数量及描述文字的自定义视图
 */
public class PersonalDataView extends LinearLayout {
    TextView tvCount;
    TextView textView;

    public PersonalDataView(Context context) {
        this(context,null);
    }

    public PersonalDataView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PersonalDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.PersonalDataView);
        // Read as an int with a default of 14; TextView.setTextSize(float) treats the value as sp.
        int countTextSize = typedArray.getInt(R.styleable.PersonalDataView_count_text_size,14);
        String descText = typedArray.getString(R.styleable.PersonalDataView_desc_text);
        // Recycled only after both attributes are read; reading after recycle is not allowed.
        typedArray.recycle();
        // Passing this as the root attaches the layout's children to this LinearLayout, so the
        // returned view is this view and the lookups below search it.
        View convertView = LayoutInflater.from(context).inflate(R.layout.user_personal_data_view,this);
        tvCount = convertView.findViewById(R.id.tv_count);
        textView = convertView.findViewById(R.id.textView);
        tvCount.setTextSize(countTextSize);
        textView.setText(descText);
    }

    /**
     * The count is shown as CountConvertUtil formats it, not as the raw int.
     */
    public void setTvCount(int count) {
        this.tvCount.setText(CountConvertUtil.convert(count));
    }
}
