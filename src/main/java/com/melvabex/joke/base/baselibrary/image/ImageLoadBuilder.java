/*
 * Collects the options of one image load as public fields through chained setters that each return
 * this. execute hands the builder to the MyImageLoaderHelper singleton, which forwards it to the
 * installed ImageSupport. Zero, false and null mean unset, and the backend reads the fields
 * directly, so an override with a zero side or an error id of 0 is ignored there.
 * MyImageLoaderHelper.init must have run before execute.
 */
package com.melvabex.joke.base.baselibrary.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

public class ImageLoadBuilder {

    public Context mContext;

    public ImageTarget imageTarget;

    public String uri;

    /**
     * Resource id source, used only when uri is empty and the id is positive.
     */
    public int drawableResoureceId;

    public File imageFile;

    public int width;

    public int height;

    public Drawable placeHolderImage;

    public int retryImage;

    public int errorImage;

    public boolean autoPlayAnimation;

    public Drawable progressDrawable;

    public boolean circle;

    public float roundRadius;

    public int scaleType;

    public ImageView iv;

    public boolean useNewStyle;

    public ImageLoadListener imageLoadListener;


    private ImageLoadBuilder(Context context) {
        mContext = context;
    }

    public static ImageLoadBuilder create(Context context) {
        return new ImageLoadBuilder(context);
    }

    /**
     * The three load overloads fill separate fields rather than replacing each other. The Fresco
     * backend prefers the string, then the resource id, then the file.
     */
    public ImageLoadBuilder load(String uri) {
        this.uri = uri;
        return this;
    }

    public ImageLoadBuilder load(int drawableResoureceId) {
        this.drawableResoureceId = drawableResoureceId;
        return this;
    }

    public ImageLoadBuilder load(File imageFile){
        this.imageFile = imageFile;
        return this;
    }

    public ImageLoadBuilder override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageLoadBuilder centerCrop() {
        return this;
    }

    public ImageLoadBuilder placeHolder(Drawable placeHolderImage) {
        this.placeHolderImage = placeHolderImage;
        return this;
    }

    /**
     * Resolves the drawable at once through the context and overwrites any Drawable set by the
     * other overload, so the last call wins.
     */
    public ImageLoadBuilder placeHolder(int placeHolderImageDrawableResourceId) {
        this.placeHolderImage = mContext.getResources().getDrawable(placeHolderImageDrawableResourceId);
        return this;
    }

    public ImageLoadBuilder error(int errorImage) {
        this.errorImage = errorImage;
        return this;
    }

    public ImageLoadBuilder setRetryImage(int retryImage){
        this.retryImage = retryImage;
        return this;
    }

    public ImageLoadBuilder setProgressDrawable(Drawable progressDrawable){
        this.progressDrawable = progressDrawable;
        return this;
    }

    public ImageLoadBuilder setCircle(boolean circle){
        this.circle = circle;
        return this;
    }

    public ImageLoadBuilder setRoundRadius(float radius){
        this.roundRadius = radius;
        return this;
    }

    /**
     * Integer code translated by FrescoImageSupport.scaleConvert; the default 0 gives CENTER_CROP.
     */
    public ImageLoadBuilder scaleType(int scaleType){
        this.scaleType = scaleType;
        return this;
    }

    public ImageLoadBuilder autoPlayAnimation(boolean autoPlay) {
        this.autoPlayAnimation = autoPlay;
        return this;
    }

     /**
      * When true, the Fresco backend builds a fresh hierarchy for each load instead of reusing the
      * view's.
      */
     public ImageLoadBuilder setUseNewStyle(boolean useNewStyle){
        this.useNewStyle = useNewStyle;
        return this;
    }

    public ImageLoadBuilder setImageLoadListener(ImageLoadListener imageLoadListener){
        this.imageLoadListener = imageLoadListener;
        return this;
    }

    /**
     * The Fresco backend requires this view to be a SimpleDraweeView, such as MyLoadImageView, and
     * throws otherwise.
     */
    public ImageLoadBuilder target(ImageView imageView) {
        iv = imageView;
        return this;
    }

    public ImageLoadBuilder target(ImageTarget imageTarget) {
        this.imageTarget = imageTarget;
        return this;
    }


    public void execute() {
        MyImageLoaderHelper.getInstance().loadImage(this);
    }
}
