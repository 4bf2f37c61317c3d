/*
 * Row view with a label and a SwitchButton. The constructor reads the label from my_switch_text,
 * inflates the row into itself, binds both views and installs one internal listener on the switch.
 * That listener forwards each checked change to this view's own OnCheckedChangeListener, which
 * setOnCheckedChangeListener can set or replace at any time.
 */
package com.melvabex.joke.mymodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.melvabex.joke.mymodule.R;
import com.melvabex.joke.mymodule.R2;

public class MySwitchButtonItemView extends RelativeLayout {


    @BindView(R2.id.switchButton)
    SwitchButton switchButton;

    @BindView(R2.id.textView)
    TextView textView;


    public MySwitchButtonItemView(Context context) {
        this(context,null);
    }

    public MySwitchButtonItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MySwitchButtonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取样式中的属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.my_switchButtonItemView);
        String str = typedArray.getString(R.styleable.my_switchButtonItemView_my_switch_text);
        typedArray.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.my_switch_button_item, this);
        ButterKnife.bind(view);
       textView.setText(str);
       // The internal listener is installed once and reads the field on every change. Changes that
       // happen while no outer listener is set are dropped, not queued.
       switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
if(mOnCheckedChangeListener!=null){
    mOnCheckedChangeListener.onCheckedChanged(compoundButton,checked);
}
           }
       });
    }

    public void setChecked(boolean check){
        switchButton.setChecked(check);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        // Holds a single listener; a later call replaces it, and null stops forwarding.
        mOnCheckedChangeListener=onCheckedChangeListener;
    }

    private OnCheckedChangeListener mOnCheckedChangeListener;

   /**
    * Matches CompoundButton's callback signature, so callers get the switch itself and its new
    * state.
    */
   public interface  OnCheckedChangeListener{
        void onCheckedChanged(CompoundButton compoundButton, boolean checked);
    }
}
