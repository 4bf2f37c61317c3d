/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry):
 * sizes a render view to the video's aspect ratio.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.view.View;

public class MeasureHelper {

    public interface MeasureFormVideoParamsListener {
        int getCurrentVideoWidth();

        int getCurrentVideoHeight();

        int getVideoSarNum();

        int getVideoSarDen();
    }

    private final View mView;
    private final MeasureFormVideoParamsListener mParamsListener;
    private int mMeasuredWidth;
    private int mMeasuredHeight;

    public MeasureHelper(View view, MeasureFormVideoParamsListener paramsListener) {
        mView = view;
        mParamsListener = paramsListener;
    }

    /**
     * Fits the video into the given space, keeping its ratio; without a video size the space is
     * taken as it is.
     */
    public void prepareMeasure(int widthMeasureSpec, int heightMeasureSpec, int rotate) {
        int videoWidth = mParamsListener == null ? 0 : mParamsListener.getCurrentVideoWidth();
        int videoHeight = mParamsListener == null ? 0 : mParamsListener.getCurrentVideoHeight();
        if (rotate == 90 || rotate == 270) {
            int t = videoWidth;
            videoWidth = videoHeight;
            videoHeight = t;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        mMeasuredWidth = width;
        mMeasuredHeight = height;
    }

    public int getMeasuredWidth() {
        return mMeasuredWidth;
    }

    public int getMeasuredHeight() {
        return mMeasuredHeight;
    }
}
