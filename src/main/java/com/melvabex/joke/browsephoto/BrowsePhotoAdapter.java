/*
 * Serves one pager page for each entry of browsePhotoBean.browseMediaList and picks the layout and
 * image loader from the entry's type. GIF and normal pictures go into a zoomable PhotoDraweeView
 * loaded through Fresco, while long pictures go into MyLargeImageView loaded through Sketch in
 * read mode. Every page shows the locally cached thumbnail while the full image loads, hides its
 * progress bar when loading completes or fails, and passes taps to OnClickPhotoListener with the
 * page's position. Each page's root view is also its pager key, which is why isViewFromObject
 * compares by identity and destroyItem removes the object directly.
 */
package com.melvabex.joke.browsephoto;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowseMedia;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowsePhotoBean;
import com.melvabex.joke.baselibrary.utils.qiniuStamp.QiniuTimestampUrlUtils;
import com.melvabex.joke.browsephoto.weiget.MyLargeImageView;
import com.melvabex.joke.componentservice.util.FrescoUtil;

import java.io.File;

import me.panpf.sketch.SketchView;
import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.DisplayOptions;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;
import me.panpf.sketch.state.StateImage;
import me.panpf.sketch.zoom.ImageZoomer;
import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class BrowsePhotoAdapter extends PagerAdapter {
    /**
     * Overwritten on every showLongphoto call, so it refers to the long-picture view of the most
     * recently created long page, which need not be the visible one; it stays null until a long
     * page is built.
     */
    public MyLargeImageView myLargeImageView;
    /**
     * Optional; every tap handler checks it for null and reads it at tap time, so a listener set
     * after pages exist still receives taps.
     */
    private OnClickPhotoListener onClickPhotoListener;
    private Context mContext;
    private BrowsePhotoBean browsePhotoBean;

    public BrowsePhotoAdapter(BrowsePhotoBean browsePhotoBean, Context context) {
        this.browsePhotoBean = browsePhotoBean;
        mContext = context;
    }

    @Override
    public int getCount() {
        // The page count follows the list size at call time, so the list must be non-null; an
        // empty list gives no pages.
        return browsePhotoBean.browseMediaList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This identity check holds because instantiateItem returns the same root view it added to
        // the container.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast is valid because every key object returned by instantiateItem is the inflated
        // root View.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The pager supplies a position in 0..getCount()-1, so get() stays in range as long as the
        // list is unchanged.
        final BrowseMedia browseMedia = browsePhotoBean.browseMediaList.get(position);
        if (browseMedia.getType() == BrowseMedia.GIF) {
            return showGifphoto(container, browseMedia, position);
        } else if (browseMedia.getType() == BrowseMedia.NORMAL) {
            return showNormalphoto(container, browseMedia, position);
        } else if (browseMedia.getType() == BrowseMedia.LONG_PIC) {
            return showLongphoto(container, browseMedia, position);
        }
        // Any type other than GIF, NORMAL or LONG_PIC falls back to the normal-photo page.
        return showNormalphoto(container, browseMedia, position);
    }

    private View showLongphoto(final ViewGroup container, final BrowseMedia browseMedia, final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.browsephoto_item_browse_photo_long, null);
        myLargeImageView = view.findViewById(R.id.largeimageview);
        final ProgressBar pb_loding = view.findViewById(R.id.pb_loading);

        // Zoom is enabled first so that a zoomer exists; read mode is then applied only if
        // getZoomer() returned one.
        myLargeImageView.setZoomEnabled(true);
        ImageZoomer imageZoomer = myLargeImageView.getZoomer();
        if (imageZoomer != null) {
            imageZoomer.setReadMode(true);
        }

        // The loading image is built when Sketch asks for it: it decodes the thumbnail file that
        // FrescoUtil finds for the thumb URL, and returning null means no loading image is shown.
        myLargeImageView.getOptions().setLoadingImage(new StateImage() {
            @Nullable
            @Override
            public Drawable getDrawable(@NonNull Context context, @NonNull SketchView sketchView, @NonNull DisplayOptions displayOptions) {
                File file = FrescoUtil.getFileByUrl(browseMedia.getThumbUrl());
                if (file != null) {
                    Drawable drawable = Drawable.createFromPath(file.toString());
                    return drawable;
                }
                return null;
            }
        });


        // The spinner is hidden only on completion or error; onStarted and onCanceled do nothing,
        // so a canceled load leaves the spinner visible.
        myLargeImageView.setDisplayListener(new DisplayListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onCompleted(@NonNull Drawable drawable, @NonNull ImageFrom imageFrom, @NonNull ImageAttrs imageAttrs) {
                pb_loding.setVisibility(View.GONE);
            }

            @Override
            public void onError(@NonNull ErrorCause errorCause) {
                pb_loding.setVisibility(View.GONE);
            }

            @Override
            public void onCanceled(@NonNull CancelCause cancelCause) {

            }
        });
        // Loading starts only after the options and the listener are set, so this request uses the
        // thumbnail loading image and reports to the spinner callbacks.
        myLargeImageView.displayImage(browseMedia.getUrl());

        myLargeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click counts unless the clicked view is a MyLargeImageView whose mCanClick
                // flag is false; both that flag and a non-null listener are needed before the
                // position is reported.
                boolean canClick = true;
                if (v instanceof MyLargeImageView) {
                    canClick = ((MyLargeImageView) v).mCanClick;
                }
                if (canClick && onClickPhotoListener != null) {
                    onClickPhotoListener.onClickPhoto(position);
                }
            }
        });
        // The page must be added to the container before it is returned, because the pager only
        // gets the view back as its key.
        container.addView(view);
        return view;
    }

    private View showNormalphoto(final ViewGroup container, final BrowseMedia browseMedia, final int position) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.browsephoto_item_browse_photo_normal, null);
        PhotoDraweeView iv_normal_photo = view.findViewById(R.id.iv_normal_photo);
        final ProgressBar pb_loading = view.findViewById(R.id.pb_loading);
        // The media's stored width and height are given to the zoom view before any image arrives.
        iv_normal_photo.update(browseMedia.getW(), browseMedia.getH());
        iv_normal_photo.setLegacyVisibilityHandlingEnabled(true);
        iv_normal_photo.setEnableDraweeMatrix(true);
        // The BrowseMedia is kept as the view's tag, so code holding only the view can get back to
        // its media entry.
        iv_normal_photo.setTag(browseMedia);

        //加载完成之前，图片使用item中的小图
        GenericDraweeHierarchyBuilder genericDraweeHierarchyBuilder =
                GenericDraweeHierarchyBuilder.newInstance(mContext.getResources());
        genericDraweeHierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        genericDraweeHierarchyBuilder.setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        genericDraweeHierarchyBuilder.setRetryImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        // With a cached thumbnail file, that thumbnail becomes the placeholder and uses FIT_CENTER
        // like the final image. Without one, only the placeholder scale type changes and no
        // placeholder drawable is set.
        File file = FrescoUtil.getFileByUrl(browseMedia.getThumbUrl());
        if (file != null) {
            Drawable drawable = Drawable.createFromPath(file.toString());
            genericDraweeHierarchyBuilder.setPlaceholderImage(drawable);
            genericDraweeHierarchyBuilder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        } else {
            genericDraweeHierarchyBuilder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        }


        GenericDraweeHierarchy hierarchy = genericDraweeHierarchyBuilder
                .build();
        iv_normal_photo.setHierarchy(hierarchy);
        PipelineDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        // Both the low-res and the main request pass their URL through getPhotoTimestampUrl.
        // Fresco shows the thumbnail request until the full URL from setUri arrives.
        draweeControllerBuilder.setLowResImageRequest(ImageRequest.fromUri(Uri.parse(QiniuTimestampUrlUtils.getInstance().getPhotoTimestampUrl(browseMedia.getThumbUrl()))));
        draweeControllerBuilder.setAutoPlayAnimations(true);
        draweeControllerBuilder.setUri(Uri.parse(QiniuTimestampUrlUtils.getInstance().getPhotoTimestampUrl(browseMedia.getUrl())));
        ControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
                super.onSubmit(id, callerContext);
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                // A null imageInfo returns early, so the spinner stays visible in that case.
                if (imageInfo == null) {
                    return;
                }
                pb_loading.setVisibility(View.GONE);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                pb_loading.setVisibility(View.GONE);
            }
        };
        // Once the listener is attached, its spinner-hiding callbacks are part of the controller
        // built two lines below.
        draweeControllerBuilder.setControllerListener(listener);
        draweeControllerBuilder.setAutoPlayAnimations(true);
        iv_normal_photo.setController(draweeControllerBuilder.build());
        container.addView(view);
        iv_normal_photo.setOnViewTapListener(new OnViewTapListener() {

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onViewTap(View view, float x, float y) {
                if (onClickPhotoListener != null) {
                    onClickPhotoListener.onClickPhoto(position);
                }
            }
        });
        return view;
    }

    /**
     * Builds the same Fresco hierarchy, thumbnail placeholder and timestamped low-res and full
     * requests as showNormalphoto. It differs only in its layout, its view ids and in skipping
     * legacy visibility handling; auto-play lets an animated result start playing once it is set.
     */
    private View showGifphoto(ViewGroup container, final BrowseMedia browseMedia, final int position) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.browsephoto_item_browse_photo_gif, null);
        PhotoDraweeView iv_gif = view.findViewById(R.id.iv_gif_photo);
        // The spinner id here is loading, not pb_loading as in the other two layouts.
        final ProgressBar pb_loading = view.findViewById(R.id.loading);

        iv_gif.update(browseMedia.getW(), browseMedia.getH());
        iv_gif.setEnableDraweeMatrix(true);
        iv_gif.setTag(browseMedia);
        //加载完成之前，图片使用item中的小图
        GenericDraweeHierarchyBuilder genericDraweeHierarchyBuilder =
                GenericDraweeHierarchyBuilder.newInstance(mContext.getResources());
        genericDraweeHierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        genericDraweeHierarchyBuilder.setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        genericDraweeHierarchyBuilder.setRetryImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        File file = FrescoUtil.getFileByUrl(browseMedia.getThumbUrl());
        if (file != null) {
            Drawable drawable = Drawable.createFromPath(file.toString());
            genericDraweeHierarchyBuilder.setPlaceholderImage(drawable);
            genericDraweeHierarchyBuilder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        } else {
            genericDraweeHierarchyBuilder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        }


        GenericDraweeHierarchy hierarchy = genericDraweeHierarchyBuilder
                .build();
        iv_gif.setHierarchy(hierarchy);
        PipelineDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        draweeControllerBuilder.setLowResImageRequest(ImageRequest.fromUri(Uri.parse(
                QiniuTimestampUrlUtils.getInstance().getPhotoTimestampUrl(browseMedia.getThumbUrl()))));
        draweeControllerBuilder.setAutoPlayAnimations(true);
        draweeControllerBuilder.setUri(Uri.parse(QiniuTimestampUrlUtils.getInstance().getPhotoTimestampUrl(browseMedia.getUrl())));
        ControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
                super.onSubmit(id, callerContext);
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                // As on the normal page, a null imageInfo keeps the spinner showing, while a
                // failure always hides it.
                if (imageInfo == null) {
                    return;
                }
                pb_loading.setVisibility(View.GONE);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                pb_loading.setVisibility(View.GONE);
            }
        };
        draweeControllerBuilder.setControllerListener(listener);
        draweeControllerBuilder.setAutoPlayAnimations(true);
        iv_gif.setController(draweeControllerBuilder.build());

        iv_gif.setOnViewTapListener(new OnViewTapListener() {

            @Override
            public void onViewTap(View view, float x, float y) {
                if (onClickPhotoListener != null) {
                    onClickPhotoListener.onClickPhoto(position);
                }
            }
        });
        // The listener is attached before the view is added; only their being done before the
        // return matters to the pager.
        container.addView(view);
        return view;
    }

    public void setOnClickPhotoListener(OnClickPhotoListener onClickPhotoListener) {
        this.onClickPhotoListener = onClickPhotoListener;
    }

    /**
     * Receives the adapter position of the tapped page, which was fixed when the page was
     * instantiated.
     */
    public interface OnClickPhotoListener {
        void onClickPhoto(int position);
    }
}
