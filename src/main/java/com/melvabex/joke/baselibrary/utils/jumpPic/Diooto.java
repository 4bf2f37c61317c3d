/*
 * Fluent builder for the image browser: chained calls write into a DiootoConfig, and start
 * measures the screen rectangle of each source image into it. Listeners go into public static
 * fields, so they are shared across the process and the last one set wins. Call views and position
 * before start, because start reads the views; start only measures and opens nothing itself.
 */
package com.melvabex.joke.baselibrary.utils.jumpPic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.panpf.sketch.SketchImageView;

/**
 * 大图浏览的参数构建：记录被点击图片在屏幕上的位置，供浏览页从原位置展开；监听以静态字段交给浏览页
 */
public class Diooto {

    /**
     * Static, so another screen can read it without a reference to this builder; nothing here ever
     * clears it.
     */
    public static OnLoadPhotoBeforeShowBigImageListener onLoadPhotoBeforeShowBigImageListener;
    public static OnFinishListener onFinishListener;
    public static Object onShowToMaxFinishListener;
    public static Object onProvideViewListener;

    /**
     * Public and created up front, so it can be read or changed directly after the chained calls.
     */
    public DiootoConfig diootoConfig = new DiootoConfig();
    private final Context mContext;
    private RecyclerView mRecyclerView;
    private int mIllegalViewId;
    private View[] mViews;

    public Diooto(Context context) {
        mContext = context;
        // Immersive stays on unless immersive(false) is called later.
        diootoConfig.setImmersive(true);
    }

    public Diooto indicatorVisibility(int visibility) {
        diootoConfig.setIndicatorVisibility(visibility);
        return this;
    }

    public Diooto type(int type) {
        diootoConfig.setType(type);
        return this;
    }

    public Diooto immersive(boolean immersive) {
        diootoConfig.setImmersive(immersive);
        return this;
    }

    public Diooto position(int position) {
        // With no header views, headerSize is 0.
        return position(position, 0);
    }

    /**
     * The tapped item, and how many views before it are headers of the list.
     */
    public Diooto position(int position, int headerSize) {
        diootoConfig.setPosition(position);
        diootoConfig.setHeaderSize(headerSize);
        return this;
    }

    /**
     * The images are the views with this id in the list's items.
     */
    public Diooto views(RecyclerView recyclerView, int viewId) {
        mRecyclerView = recyclerView;
        mIllegalViewId = viewId;
        return this;
    }

    public Diooto views(View... views) {
        mViews = views;
        return this;
    }

    public Diooto loadPhotoBeforeShowBigImage(OnLoadPhotoBeforeShowBigImageListener listener) {
        onLoadPhotoBeforeShowBigImageListener = listener;
        return this;
    }

    /**
     * Measures where each image lies on the screen; the browse page opens from there.
     */
    public Diooto start() {
        List<ContentViewOriginModel> models = new ArrayList<>();
        // If both kinds of source were set, a RecyclerView given through views(RecyclerView, int)
        // wins over a plain list of views.
        if (mRecyclerView != null) {
            // Only laid-out children are walked, in child order, so index 0 is the first visible
            // row, not adapter position 0.
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View view = mRecyclerView.getChildAt(i).findViewById(mIllegalViewId);
                // If an item has no view with that id, the whole item is measured instead.
                models.add(originOf(view != null ? view : mRecyclerView.getChildAt(i)));
            }
        } else if (mViews != null) {
            for (View view : mViews) {
                models.add(originOf(view));
            }
        }
        diootoConfig.setContentViewOriginModels(models);
        return this;
    }

    private ContentViewOriginModel originOf(View view) {
        ContentViewOriginModel model = new ContentViewOriginModel();
        int[] location = new int[2];
        // Absolute screen coordinates; a view that has not been laid out yet reports width and
        // height 0.
        view.getLocationOnScreen(location);
        model.setLeft(location[0]);
        model.setTop(location[1]);
        model.setWidth(view.getWidth());
        model.setHeight(view.getHeight());
        return model;
    }

    public interface OnLoadPhotoBeforeShowBigImageListener {
        void loadView(SketchImageView imageView, int position);
    }

    public interface OnFinishListener {
        void finish(DragDiootoView view);
    }
}
