/*
 * Generated view binding that fills the three view fields of CommentVideoHolder from the given
 * root view, and nulls them again on unbind.
 */
package com.melvabex.joke.jokemodule.baselist.gridphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.jokemodule.R;

public class CommentVideoListGridViewAdapter$CommentVideoHolder_ViewBinding implements Unbinder {
    private CommentVideoListGridViewAdapter.CommentVideoHolder target;

    /**
     * Each lookup throws if the id is missing from source or has the wrong view type. The image
     * view id comes from the base library's resources rather than this module's.
     */
    @UiThread
    public CommentVideoListGridViewAdapter$CommentVideoHolder_ViewBinding(CommentVideoListGridViewAdapter.CommentVideoHolder target, View source) {
        this.target = target;

        target.tvVideoDuration = Utils.findRequiredViewAsType(source, R.id.tv_video_duration, "field 'tvVideoDuration'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, com.melvabex.joke.baselibrary.R.id.sdv, "field 'imageView'", MyLoadImageView.class);
        target.ivVideoBtn = Utils.findRequiredViewAsType(source, R.id.iv_video_btn, "field 'ivVideoBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentVideoListGridViewAdapter.CommentVideoHolder target = this.target;
        // A second unbind fails here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVideoDuration = null;
        target.imageView = null;
        target.ivVideoBtn = null;
    }
}
