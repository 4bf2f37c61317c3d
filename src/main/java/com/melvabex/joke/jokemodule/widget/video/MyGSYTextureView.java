/*
 * A TextureView that sizes itself from the video dimensions its params listener reports: it fits
 * to the available height, keeps the aspect ratio, and swaps width and height when rotated 90 or
 * 270 degrees. addTextureView replaces whatever the container held with a new instance wired to
 * the surface and params listeners. onMeasure reads the listener without a null check, so
 * setVideoParamsListener must run before the first measure.
 */
package com.melvabex.joke.jokemodule.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.render.view.GSYTextureView;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

public class MyGSYTextureView extends GSYTextureView {
    /**
     * Kept here because onMeasure reads it; it is set only through setVideoParamsListener.
     */
    private MeasureHelper.MeasureFormVideoParamsListener mMeasureVideoListener;

    public MyGSYTextureView(Context context) {

        super(context);
    }

    public MyGSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int videoWidth = mMeasureVideoListener.getCurrentVideoWidth();
        int videoHeight = mMeasureVideoListener.getCurrentVideoHeight();
        if (getRotation() == 90f || getRotation() == 270f) {
            // 宽高调换
            videoWidth += videoHeight;
            videoHeight = videoWidth - videoHeight;
            videoWidth -= videoHeight;
        }

        int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);


        if (videoWidth > 0 && videoHeight > 0) {

            // 按比例设定宽高
            int width = videoWidth * heightSpecSize / videoHeight;
            int height = heightSpecSize;
            if (getRotation() == 90f || getRotation() == 270f) {
                // 宽高调换
                setMeasuredDimension(height, width);
            } else {
                setMeasuredDimension(width, height);
            }
        } else {
            // 无效尺寸，交给父类处理
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }


    }

    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation);
    }

    public static MyGSYTextureView addTextureView(Context context, ViewGroup textureViewContainer,
                                                  int rotate,
                                                  IGSYSurfaceListener gsySurfaceListener,
                                                  final MeasureHelper.MeasureFormVideoParamsListener videoParamsListener) {
        // Clears the container first, so it holds only the new view.
        if (textureViewContainer.getChildCount() > 0) {
            textureViewContainer.removeAllViews();
        }
        MyGSYTextureView gsyTextureView = new MyGSYTextureView(context);
        gsyTextureView.setIGSYSurfaceListener(gsySurfaceListener);
        gsyTextureView.setVideoParamsListener(videoParamsListener);
        // Rotation is set before the view is attached, so the first measure already sees it.
        gsyTextureView.setRotation(rotate);
        MyGSYRenderView.addToParent(textureViewContainer, gsyTextureView);
        return gsyTextureView;
    }

    @Override
    public void setVideoParamsListener(MeasureHelper.MeasureFormVideoParamsListener listener) {
        super.setVideoParamsListener(listener);
        this.mMeasureVideoListener = listener;
    }
}
