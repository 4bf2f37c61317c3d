/*
 * Reusable row view. The constructor reads its label from the my_text attribute, inflates its
 * layout into itself, binds both text views and shows the label. setRightStr later fills in and
 * reveals the right-hand text.
 */
package com.melvabex.joke.mymodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvabex.joke.mymodule.R;
import com.melvabex.joke.mymodule.R2;

public class MySingleItemView extends RelativeLayout {

    @BindView(R2.id.textView)
    TextView textView;
    @BindView(R2.id.tv_right)
    TextView tvRight;


    public MySingleItemView(Context context) {
        // The shorter constructors pass null attrs and style 0 down, so all setup happens in the
        // three-argument constructor.
        this(context,null);
    }

    public MySingleItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MySingleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取样式中的属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.my_singleItemView);
        String text = typedArray.getString(R.styleable.my_singleItemView_my_text);
        // The string is read before recycle, after which the TypedArray must not be used.
        typedArray.recycle();

        // Inflating with this as root attaches the layout and returns this, so ButterKnife binds
        // the fields on this view.
        View view = LayoutInflater.from(context).inflate(R.layout.my_layout_single_item_view, this);
        ButterKnife.bind(view);
        textView.setText(text);
    }
    public void setRightStr(String rightStr){
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(rightStr);
    }


}
