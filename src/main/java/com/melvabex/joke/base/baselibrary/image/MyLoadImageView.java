/*
 * A SimpleDraweeView subclass whose constructors only forward to the matching superclass
 * constructors, adding no behavior of its own. Being a SimpleDraweeView, it passes the instanceof
 * check in FrescoImageSupport.loadImage, so it can be handed to ImageLoadBuilder.target.
 */
package com.melvabex.joke.base.baselibrary.image;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/***
 * 描述：集成自fresco
 */
public class MyLoadImageView extends SimpleDraweeView {
    public MyLoadImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public MyLoadImageView(Context context) {
        super(context);
    }

    public MyLoadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLoadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyLoadImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
