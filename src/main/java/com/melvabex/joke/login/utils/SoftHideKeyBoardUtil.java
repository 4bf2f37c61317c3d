/*
 * Resizes one activity's content at a time to sit above the soft keyboard, through the instance
 * from getInstance. assistActivity takes the first child of android.R.id.content, saves its layout
 * height and adds a global-layout listener that calls possiblyResizeChildOfContent. On each layout
 * pass the visible window height is compared with the root view height. A gap over a quarter of
 * the root counts as the keyboard, and the child is cut to the visible height; otherwise its saved
 * height returns. reset undoes all of this, and assistActivity calls it first, so the previous
 * activity's view is let go.
 */
package com.melvabex.joke.login.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时，把页面内容的高度缩到键盘以上，使输入框不被挡住
 */
public class SoftHideKeyBoardUtil {

    /**
     * Created lazily under the class lock on the first getInstance call.
     */
    private static SoftHideKeyBoardUtil instance;

    private View mChildOfContent;
    private FrameLayout.LayoutParams mLayoutParams;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    /**
     * Starts at 0, so the first layout pass always measures; after that, work is done only when
     * the visible height changes.
     */
    private int mUsableHeightPrevious;
    private int mOriginalHeight = -1;
    /**
     * When false, layout passes leave the height alone; reset sets it back to true.
     */
    private boolean mChangeLayout = true;

    public static synchronized SoftHideKeyBoardUtil getInstance() {
        if (instance == null) {
            instance = new SoftHideKeyBoardUtil();
        }
        return instance;
    }

    /**
     * Follows the keyboard on this activity's content.
     */
    public void assistActivity(Activity activity) {
        // Detaches any previous activity first, so only one view is ever watched.
        reset();
        FrameLayout content = activity.findViewById(android.R.id.content);
        // With no content or no child nothing is tracked, and reset has already cleared the
        // fields.
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        mChildOfContent = content.getChildAt(0);
        mLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        // Saved before any resize, so restoring gives back what the layout declared.
        mOriginalHeight = mLayoutParams.height;
        mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        };
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    public void setChangeLayout(boolean changeLayout) {
        mChangeLayout = changeLayout;
    }

    /**
     * Shrinks the content to the space the keyboard leaves, or gives it back its height.
     */
    public void possiblyResizeChildOfContent() {
        // Does nothing before assistActivity has found a child, or while resizing is turned off.
        if (mChildOfContent == null || !mChangeLayout) {
            return;
        }
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Height of the window area left visible, which shrinks while the keyboard is up.
        int usableHeightNow = r.bottom - r.top;
        if (usableHeightNow != mUsableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // For example, with a 2000px root and 1200px visible, the gap of 800 exceeds 500, so
            // the height becomes 1200. With 1950 visible, the gap of 50 is small, so the original
            // height returns.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                mLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                mLayoutParams.height = mOriginalHeight;
            }
            mChildOfContent.requestLayout();
            // Stored after the resize, so the layout pass started by requestLayout sees the same
            // height and does nothing.
            mUsableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * Stops following the keyboard and gives the content back its height.
     */
    public void reset() {
        if (mChildOfContent != null) {
            // The listener is removed before the fields are cleared; otherwise the old view tree
            // would keep calling into this instance.
            mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutParams.height = mOriginalHeight;
            mChildOfContent.requestLayout();
        }
        mChildOfContent = null;
        mLayoutListener = null;
        mUsableHeightPrevious = 0;
        mChangeLayout = true;
    }
}
