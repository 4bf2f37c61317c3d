/*
 * Two Fresco loaders for SimpleDraweeView. loadImage shows a network photo: it styles the view's
 * existing hierarchy with a fade, a random-colour placeholder and center crop, rewrites the URL
 * through QiniuTimestampUrlUtils, and builds a controller that reuses the old one and does not
 * auto-play animations. loadResGif loads an animated resource with no fade and, once the final
 * image is set, starts a stopped animation itself and hides a separate mask image placed over it.
 */
package com.melvabex.joke.baselibrary.utils;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.melvabex.joke.baselibrary.utils.qiniuStamp.QiniuTimestampUrlUtils;
import com.melvabex.joke.baselibrary.widget.gridview.RandomColorDrawable;

public class ImageLoaderHelp {

    /**
     * The hierarchy is changed in place, so these settings stay on the view for later loads too.
     */
    public static void loadImage(SimpleDraweeView photoView, String url) {

        GenericDraweeHierarchy hierarchy = photoView.getHierarchy();

        hierarchy.setFadeDuration(300);

        // A new placeholder drawable is made on each call, so loads never share one instance.
        hierarchy.setPlaceholderImage(new RandomColorDrawable());

        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

        // null2Length0 turns a null result from the timestamp helper into an empty string, because
        // Uri.parse throws on null.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(StringUtils.null2Length0(QiniuTimestampUrlUtils.getInstance().getPhotoTimestampUrl(url))))
                .build();

        // setOldController lets Fresco reuse the view's current controller rather than allocate a
        // new one; the cast is needed because that call returns the generic builder type. With
        // auto-play off, animated images are not started by the controller.
        DraweeController controller =
                ((PipelineDraweeControllerBuilder) Fresco.getDraweeControllerBuilderSupplier().get()
                        .setOldController(photoView.getController()))
                        .setImageRequest(imageRequest)
                        .setAutoPlayAnimations(false)
                        .build();

        photoView.setHierarchy(hierarchy);
        photoView.setController(controller);
    }

    /**
     * 加载res中的gif图
     *
     * @param maskImage 遮罩，gif开始播放后隐藏
     * @param drawee    需要加载gif的view
     * @param res       gifres
     */
    public static void loadResGif(final ImageView maskImage, final SimpleDraweeView drawee, int res, boolean isAutoPlayAnimations) {

        // Fade 0 so the first frame appears at once instead of fading in.
        final GenericDraweeHierarchy hierarchy = drawee.getHierarchy();
        hierarchy.setFadeDuration(0);

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(UriUtil.getUriForResourceId(res))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(
                            String id,
                            @Nullable ImageInfo imageInfo,
                            @Nullable Animatable anim) {
                        // A still image gives no Animatable; the method returns and the mask stays
                        // visible.
                        if (anim == null) {
                            return;
                        }
                        // A stopped animation is started here and only then is the mask hidden; if
                        // auto-play is on and the animation is already running, neither step runs
                        // and the mask stays as it was.
                        if (!anim.isRunning()) {

                            // The cast requires the Animatable to be an AnimatedDrawable2; the
                            // listener attached here only logs each animation event.
                            AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) anim;
                            animatedDrawable2.setAnimationListener(new AnimationListener() {
                                @Override
                                public void onAnimationStart(AnimatedDrawable2 drawable) {
                                    LogUtils.i("onAnimationStart");
                                }

                                @Override
                                public void onAnimationStop(AnimatedDrawable2 drawable) {
                                    LogUtils.i("onAnimationStop");

                                }

                                @Override
                                public void onAnimationReset(AnimatedDrawable2 drawable) {
                                    LogUtils.i("onAnimationReset");
                                }

                                @Override
                                public void onAnimationRepeat(AnimatedDrawable2 drawable) {
                                    LogUtils.i("onAnimationRepeat");
                                }

                                @Override
                                public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
                                    LogUtils.i("onAnimationFrame");
                                }
                            });

                            anim.start();

                            // Hidden after start, so the mask covers the view until the animation
                            // is running.
                            maskImage.setVisibility(View.GONE);
                        }
                    }
                })
                .setAutoPlayAnimations(isAutoPlayAnimations)
                .build();
        drawee.setHierarchy(hierarchy);
        drawee.setController(controller);

    }

}
