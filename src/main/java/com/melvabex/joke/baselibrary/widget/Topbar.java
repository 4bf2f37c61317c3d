/*
 * A title bar built in code as a RelativeLayout: a left control that is either a back icon or the
 * text 取消, a single-line centred title, and an optional right text button. Its initial title,
 * right text and left mode come from the Topbar styleable attributes. Both left controls share one
 * click handler, which calls the left listener if set and otherwise finishes the Activity behind
 * the context. The right button does nothing until a right listener is set.
 */
package com.melvabex.joke.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.melvabex.joke.baselibrary.R;

/**
 * 标题栏：左侧返回（图标，或 leftMode 为 1 时的“取消”），中间标题，右侧文字按钮。
 * 左侧无监听时关闭当前页面
 */
public class Topbar extends RelativeLayout {

    /**
     * Values for setLeftMode and the topbar_left_mode attribute; any value other than
     * LEFT_MODE_TEXT shows the icon.
     */
    public static final int LEFT_MODE_IMAGE = 0;
    public static final int LEFT_MODE_TEXT = 1;

    private final ImageView iv_left;
    private final TextView tv_left;
    private final TextView tv_title;
    private final TextView tv_right;
    private OnClickTopbarLeftListener mLeftListener;
    private OnClickTopbarRightListener mRightListener;

    public Topbar(Context context) {
        this(context, null);
    }

    public Topbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 dp converted to pixels, used as the side padding of the icon, the left text and the
        // right button.
        int padding = ConvertUtils.dp2px(16);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.base_topbar_height));

        iv_left = new ImageView(context);
        iv_left.setImageResource(R.drawable.icon_back);
        iv_left.setPadding(padding, 0, padding, 0);
        // centred in the bar's height: a child that matches it would stretch a bar that wraps
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(iv_left, leftParams);

        tv_left = new TextView(context);
        tv_left.setText("取消");
        tv_left.setGravity(Gravity.CENTER);
        tv_left.setPadding(padding, 0, padding, 0);
        tv_left.setVisibility(GONE);
        // A copy of the icon's params, so the text takes the same left, vertically centred spot
        // without the two views sharing one params object.
        addView(tv_left, new LayoutParams(leftParams));

        tv_title = new TextView(context);
        tv_title.setTextColor(Color.BLACK);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv_title.setSingleLine();
        tv_title.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar, not between the side buttons, so a long title can overlap them
        // before its end is cut with an ellipsis.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tv_title, titleParams);

        tv_right = new TextView(context);
        tv_right.setGravity(Gravity.CENTER);
        tv_right.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(tv_right, rightParams);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Topbar);
        setTitleText(typedArray.getString(R.styleable.Topbar_topbar_title));
        String rightText = typedArray.getString(R.styleable.Topbar_topbar_right_text);
        tv_right.setText(rightText);
        // With no topbar_right_text the right button is hidden, and setting text later through
        // getTv_right does not show it again.
        tv_right.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
        setLeftMode(typedArray.getInt(R.styleable.Topbar_topbar_left_mode, LEFT_MODE_IMAGE));
        // The TypedArray must be recycled once it has been read.
        typedArray.recycle();

        OnClickListener leftClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftListener != null) {
                    mLeftListener.onClickTopbarLeft();
                } else if (ActivityUtils.getActivityByContext(getContext()) != null) {
                    ActivityUtils.getActivityByContext(getContext()).finish();
                }
            }
        };
        iv_left.setOnClickListener(leftClick);
        tv_left.setOnClickListener(leftClick);
        // Without a right listener the button ignores taps.
        tv_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightListener != null) {
                    mRightListener.onClickTopbarRight();
                }
            }
        });
    }

    /**
     * A null title shows as empty.
     */
    public void setTitleText(String title) {
        tv_title.setText(title);
    }

    public void setLeftImage(int resId) {
        iv_left.setImageResource(resId);
    }

    /**
     * LEFT_MODE_IMAGE shows the back icon, LEFT_MODE_TEXT the word 取消.
     */
    public void setLeftMode(int mode) {
        iv_left.setVisibility(mode == LEFT_MODE_TEXT ? GONE : VISIBLE);
        tv_left.setVisibility(mode == LEFT_MODE_TEXT ? VISIBLE : GONE);
    }

    /**
     * Exposed so callers can restyle the icon; setting a click listener on it directly replaces
     * the one that calls the left listener.
     */
    public ImageView getIv_left() {
        return iv_left;
    }

    public TextView getTv_right() {
        return tv_right;
    }

    public void setOnClickTopbarLeftListener(OnClickTopbarLeftListener listener) {
        mLeftListener = listener;
    }

    public void setOnClickTopbarRightListener(OnClickTopbarRightListener listener) {
        mRightListener = listener;
    }

    public interface OnClickTopbarLeftListener {
        void onClickTopbarLeft();
    }

    public interface OnClickTopbarRightListener {
        void onClickTopbarRight();
    }
}
