/*
 * Measures a Fresco drawee so a cover image fills the player's height and extends sideways to
 * cover black bars. setSrcWH stores the source size. onMeasure then takes the height the parent
 * offers and derives the width from the source aspect ratio, never narrower than the screen. Until
 * a nonzero source height is set, normal drawee measuring applies.
 */
package com.melvabex.joke.jokemodule.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.blankj.utilcode.util.ScreenUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

//使用封面填充黑边时使用的SimpleDraweeView
public class ThumbSimpleDraweeView extends SimpleDraweeView {
    private int mSrcWidth;
    private int mSrcHeight;

    public ThumbSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public ThumbSimpleDraweeView(Context context) {
        super(context);
    }

    public ThumbSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ThumbSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only stores the size; nothing here requests a new layout, so the values take effect at the
     * next measure pass.
     */
    public void setSrcWH(int srcWidth, int srcHeight) {
        mSrcWidth = srcWidth;
        mSrcHeight = srcHeight;
    }


    /**
     * （当有宽高时）按照高度铺满的标准设置宽度，宽度不小于屏幕宽度
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mSrcHeight == 0) {
            //没有宽高时按默认方式测量
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            // Example: height 1000 with a 720x1280 source gives 562, which the next line raises to
            // a 1080 screen width; a 1920x1080 source gives 1777, which is kept.
            int widthSize = heightSpecSize * mSrcWidth / mSrcHeight;
            widthSize = Math.max(ScreenUtils.getScreenWidth(), widthSize);
            setMeasuredDimension(widthSize, heightSpecSize);
        }
    }
}
