/*
 * Renders video through MyGSYTextureView in place of the view the player library would choose. It
 * also exposes the base class's parent-attach helper for that type.
 */
package com.melvabex.joke.jokemodule.widget.video;

import android.content.Context;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.render.GSYRenderView;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

/**
 * 使用 MyGSYTextureView 显示视频的渲染视图
 */
public class MyGSYRenderView extends GSYRenderView {

    @Override
    public void addView(Context context, ViewGroup textureViewContainer, int rotate,
                        IGSYSurfaceListener gsySurfaceListener,
                        MeasureHelper.MeasureFormVideoParamsListener videoParamsListener,
                        Object effect, float[] transform, Object customRender, int renderMode) {
        // Only context, container, rotation and the two listeners reach the texture view. Effect,
        // transform, customRender and renderMode have no effect here. The created view is kept in
        // mShowView.
        mShowView = MyGSYTextureView.addTextureView(context, textureViewContainer, rotate, gsySurfaceListener, videoParamsListener);
    }

    /**
     * A typed entry point to GSYRenderView's static addToParent for MyGSYTextureView.
     */
    public static void addToParent(ViewGroup textureViewContainer, MyGSYTextureView textureView) {
        GSYRenderView.addToParent(textureViewContainer, textureView);
    }
}
