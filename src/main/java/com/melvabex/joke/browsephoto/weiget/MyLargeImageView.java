/*
 * Sketch image view that rewrites each URI passed to displayImage or displayContentImage with
 * QiniuTimestampUrlUtils.getPhotoTimestampUrl before loading it. On each touch-down it records in
 * mCanClick whether SketchImageView's private scroller was still running. Touch handling itself
 * stays with the base class.
 */
package com.melvabex.joke.browsephoto.weiget;

import android.content.Context;
import android.support.v4.widget.ScrollerCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.melvabex.joke.baselibrary.utils.qiniuStamp.QiniuTimestampUrlUtils;

import java.lang.reflect.Field;

import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.request.DisplayRequest;

public class MyLargeImageView extends SketchImageView {
    private String TAG = MyLargeImageView.class.getSimpleName();
    public MyLargeImageView(Context context) {
        super(context);
    }

    public MyLargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLargeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set on each ACTION_DOWN: false when the scroller was unfinished, true when it was finished
     * or absent, and left unchanged if the reflective read threw.
     */
    public boolean mCanClick = true;
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                // mScroller is private to SketchImageView, so it is read by reflection on that
                // class. A missing field or a value that is not a ScrollerCompat throws, and the
                // catch below only prints the trace.
                Field mScrollerFiled = SketchImageView.class.getDeclaredField("mScroller");
                mScrollerFiled.setAccessible(true);
                ScrollerCompat scroller = (ScrollerCompat) mScrollerFiled.get(this);
                if (scroller != null && !scroller.isFinished()) {
                    /**
                     * 图片正在滚动...
                     */
                    mCanClick = false;
                } else {
                    mCanClick = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The event always reaches super whatever the check found, so the base view's touch
        // handling runs unchanged.
        return super.onTouchEvent(event);
    }


    @Override
    @Nullable
    public DisplayRequest displayImage(@Nullable String uri) {
        String timestampUrl = QiniuTimestampUrlUtils.getInstance()
                .getPhotoTimestampUrl(uri);

        return super.displayImage(timestampUrl);
    }


    @Override
    @Nullable
    public DisplayRequest displayContentImage(@NonNull String uri) {
        String timestampUrl = QiniuTimestampUrlUtils.getInstance()
                .getPhotoTimestampUrl(uri);
        return super.displayContentImage(timestampUrl);
    }

    @Override
    @NonNull
    public String getOptionsKey() {
        String optionsKey = super.getOptionsKey();
        LogUtils.iTag(TAG, "optionsKey:::"+optionsKey);
        return optionsKey;
    }
}
