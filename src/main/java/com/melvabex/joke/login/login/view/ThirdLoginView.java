/*
 * Icon-and-label button, stacked vertically and centered horizontally, whose picture and text come
 * from the user_image and user_text XML attributes. The constructor reads both attributes into
 * locals and recycles the TypedArray. It then inflates the layout, binds the two child views, and
 * only after that applies the content, because the views are not bound until then.
 */
package com.melvabex.joke.login.login.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvabex.joke.login.R;
import com.melvabex.joke.login.R2;

public class ThirdLoginView extends LinearLayout {

    @BindView(R2.id.iv)
    ImageView imageView;
    @BindView(R2.id.tv)
    TextView textView;


    public ThirdLoginView(Context context) {
        this(context, null);
    }

    public ThirdLoginView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThirdLoginView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.user_ThirdLoginView);

        Drawable imageBg = typedArray.getDrawable(R.styleable.user_ThirdLoginView_user_image);
        String text = typedArray.getString(R.styleable.user_ThirdLoginView_user_text);

        // Both values are already held in locals, so the array can be recycled before inflation.
        typedArray.recycle();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.user_thrid_login_view, this);
        ButterKnife.bind(view);

        setContent(imageBg, text);
    }

    public void setContent(Drawable backResourceId, String str) {
        // The drawable becomes the view's background, not its image source. A missing attribute
        // gives null, which leaves no background.
        imageView.setBackground(backResourceId);
        textView.setText(str);
    }

}
