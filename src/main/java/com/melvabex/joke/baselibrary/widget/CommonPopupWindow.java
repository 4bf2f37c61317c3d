/*
 * Popup window that dims its activity while it shows. The Builder collects the content, size,
 * animation, outside-touch setting and dimming level, and create builds the window from them. Each
 * overridden show method sets the activity window's alpha to the stored level, and dismiss puts it
 * back to 1. The constructor is private, so every instance comes from Builder.create.
 */
package com.melvabex.joke.baselibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗：由 Builder 设置内容、大小、动画、外部点击与背景变暗
 */
public class CommonPopupWindow extends PopupWindow {

    private final Context mContext;
    /**
     * Window alpha to apply while the popup shows; 1 leaves the activity undimmed.
     */
    private float mBackGroundLevel = 1.0f;

    private CommonPopupWindow(Context context, View contentView, int width, int height) {
        // The last argument makes the popup focusable, so it receives key events such as back.
        super(contentView, width, height, true);
        mContext = context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Applied after showing, to the activity's window rather than the popup's.
        setWindowAlpha(mBackGroundLevel);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setWindowAlpha(mBackGroundLevel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full brightness, whatever level was used.
        setWindowAlpha(1.0f);
    }

    private void setWindowAlpha(float level) {
        // Only an Activity context has a window to dim; with any other context the popup shows
        // without dimming.
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
            params.alpha = level;
            ((Activity) mContext).getWindow().setAttributes(params);
        }
    }

    public static class Builder {
        private final Context mContext;
        private View mView;
        private int mLayoutResId;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 means no style was chosen, so create leaves the window's default animation.
         */
        private int mAnimationStyle = -1;
        private float mBackGroundLevel = 1.0f;
        private boolean mOutsideTouchable = true;
        private OnLayoutClickLinstener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(int layoutResId) {
            mLayoutResId = layoutResId;
            // Setting one content source clears the other; in create, a view given directly wins.
            mView = null;
            return this;
        }

        public Builder setView(View view) {
            mView = view;
            mLayoutResId = 0;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        /**
         * How bright the activity stays while the popup shows, from 0 to 1.
         */
        public Builder setBackGroundLevel(float level) {
            mBackGroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            mOutsideTouchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(OnLayoutClickLinstener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Makes the popup; the listener gets its content view before this returns.
         */
        public CommonPopupWindow create() {
            // Inflating with a null parent drops the layout root's own layout params, so the
            // Builder's width and height, WRAP_CONTENT by default, size the popup.
            View view = mView != null ? mView : LayoutInflater.from(mContext).inflate(mLayoutResId, null);
            CommonPopupWindow popupWindow = new CommonPopupWindow(mContext, view, mWidth, mHeight);
            popupWindow.mBackGroundLevel = mBackGroundLevel;
            // A transparent drawable gives the popup a background without hiding the content
            // view's own look.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(mOutsideTouchable);
            if (mAnimationStyle != -1) {
                popupWindow.setAnimationStyle(mAnimationStyle);
            }
            if (mListener != null) {
                // Called before the popup is shown, so click handlers can be wired on the content;
                // layoutResId is 0 when a view was given directly.
                mListener.getChildView(view, mLayoutResId);
            }
            return popupWindow;
        }
    }

    public interface OnLayoutClickLinstener {
        void getChildView(View view, int layoutResId);
    }
}
