/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry):
 * holds the render view of a player and puts it into the player's container.
 */
package com.shuyu.gsyvideoplayer.render;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.render.view.GSYTextureView;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

/**
 * Replaces the container's children with a new render view and keeps it for later layout and
 * rotation calls.
 */
public class GSYRenderView {
    protected View mShowView;

    /**
     * Makes a texture view for the container and puts it there. The GL effect, matrix and renderer
     * are not drawn here.
     */
    public void addView(Context context, ViewGroup textureViewContainer, int rotate,
                        IGSYSurfaceListener gsySurfaceListener,
                        MeasureHelper.MeasureFormVideoParamsListener videoParamsListener,
                        Object effect, float[] transform, Object customRender, int renderMode) {
        if (textureViewContainer.getChildCount() > 0) {
            textureViewContainer.removeAllViews();
        }
        // This stub always makes a TextureView and ignores effect, transform, customRender and
        // renderMode. The library picks the view type from its settings.
        GSYTextureView textureView = new GSYTextureView(context);
        textureView.setIGSYSurfaceListener(gsySurfaceListener);
        textureView.setVideoParamsListener(videoParamsListener);
        textureView.setRotation(rotate);
        addToParent(textureViewContainer, textureView);
        mShowView = textureView;
    }

    public static void addToParent(ViewGroup textureViewContainer, View render) {
        if (textureViewContainer instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            textureViewContainer.addView(render, params);
        } else if (textureViewContainer instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            textureViewContainer.addView(render, params);
        } else {
            textureViewContainer.addView(render);
        }
    }

    public View getShowView() {
        return mShowView;
    }

    public void requestLayout() {
        if (mShowView != null) {
            mShowView.requestLayout();
        }
    }

    public void setRotation(float rotation) {
        if (mShowView != null) {
            mShowView.setRotation(rotation);
        }
    }

    public void onResume() {
    }
}
