/*
 * Implements ImageSupport on Fresco. A load turns the builder's fields into drawee hierarchy
 * settings, a source Uri and an ImageRequest, then installs a new controller on the target
 * SimpleDraweeView. init must run first: it stores the pre-processor that generateUri uses and
 * creates the FrescoHelper that each cache method delegates to. A second intoTarget overload
 * fetches a decoded image into a bitmap subscriber without any view.
 */
package com.melvabex.joke.base.baselibrary.image.fresco;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.melvabex.joke.base.baselibrary.image.ImageConfigBuilder;
import com.melvabex.joke.base.baselibrary.image.ImageLoadBuilder;
import com.melvabex.joke.base.baselibrary.image.ImageSupport;
import com.melvabex.joke.base.baselibrary.image.PreProcessListener;

public class FrescoImageSupport implements ImageSupport {

    /**
     * Created in init; the clear and cache-query methods dereference it, so before init they throw
     * NullPointerException.
     */
    private FrescoHelper mFrescoHelper;
    /**
     * Applied in generateUri to string sources only; resource ids and files bypass it.
     */
    private PreProcessListener preProcessBuilder;

    @Override
    public void loadImage(final ImageLoadBuilder imageLoadBuilder) {
        // A null iv also fails instanceof, so a builder given only an ImageTarget throws here.
        if (!(imageLoadBuilder.iv instanceof SimpleDraweeView)) {
            throw new RuntimeException("loadImageView is not a SimpleDraweeView");
        }
        // Without a listener no ControllerListener is attached. Otherwise only the final image or
        // a failure is reported, and intermediate progressive frames trigger neither callback.
        if (imageLoadBuilder.imageLoadListener == null) {
            intoTarget((SimpleDraweeView) imageLoadBuilder.iv, imageLoadBuilder);
        } else {
            intoTarget((SimpleDraweeView) imageLoadBuilder.iv, imageLoadBuilder, new BaseControllerListener() {
                @Override
                public void onFinalImageSet(
                        String id,
                        Object imageInfo,
                        Animatable animatable) {
                    imageLoadBuilder.imageLoadListener.onSuccess();
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    imageLoadBuilder.imageLoadListener.onFailed();
                }
            });
        }

    }

    @Override
    public void init(ImageConfigBuilder imageConfigBuilder) {
        preProcessBuilder = imageConfigBuilder.preProcessListener;
        mFrescoHelper = new FrescoHelper();
        mFrescoHelper.init(imageConfigBuilder.mContext, null, imageConfigBuilder.cacheKeyFactory);

    }

    @Override
    public void clearMemoryCache() {
        mFrescoHelper.clearMemoryCaches();
    }

    @Override
    public void clearDiskCache() {
        mFrescoHelper.clearDiskCaches();
    }

    @Override
    public boolean cacheInMemory(String uri) {
        return mFrescoHelper.cacheInMemory(uri);
    }

    @Override
    public boolean cacheInDisk(String uri) {
        return mFrescoHelper.cacheInDisk(uri);
    }

    /**
     * Overload with no controller listener, used by loadImage when the builder has no
     * ImageLoadListener.
     */
    public void intoTarget(SimpleDraweeView draweeView, ImageLoadBuilder imageLoadBuilder) {
        intoTarget(draweeView, imageLoadBuilder, null);
    }

    private Uri generateUri(ImageLoadBuilder imageLoadBuilder){
        Uri uri = null;
        if (!TextUtils.isEmpty(imageLoadBuilder.uri)) {
            uri = Uri.parse(preProcessBuilder.preProcess(imageLoadBuilder.uri));
        } else if (imageLoadBuilder.drawableResoureceId > 0) {
            uri = Uri.parse("res://" + imageLoadBuilder.mContext.getPackageName() + "/" + imageLoadBuilder.drawableResoureceId);
        }else if (imageLoadBuilder.imageFile != null){
            uri = Uri.parse("file://" + imageLoadBuilder.imageFile.getAbsolutePath());
        }
        return  uri;
    }

    public void intoTarget(SimpleDraweeView draweeView, ImageLoadBuilder imageLoadBuilder, ControllerListener controllerListener) {
        // The view's current hierarchy is reused unless useNewStyle is set or the view has none.
        // Settings that parseImageConfig leaves untouched, such as earlier rounding, therefore
        // carry over from the previous load.
        if ((imageLoadBuilder != null && imageLoadBuilder.useNewStyle) || !draweeView.hasHierarchy()) {
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(draweeView.getResources())
                    .build();
            draweeView.setHierarchy(hierarchy);
        }

        parseImageConfig(draweeView.getHierarchy(), imageLoadBuilder);

        Uri uri = generateUri(imageLoadBuilder);
        if (uri != null) {

            ImageDecodeOptions imageDecodeOptions = ImageDecodeOptions.newBuilder()
                    .setDecodePreviewFrame(true)
                    .build();
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setProgressiveRenderingEnabled(true).setImageDecodeOptions(imageDecodeOptions);

            // Explicit sizes win only when both are positive, so override(200, 0) falls through to
            // the measured view size. A view not yet laid out measures 0, and then no
            // ResizeOptions are set at all.
            if (imageLoadBuilder.width > 0 && imageLoadBuilder.height > 0) {
                imageRequestBuilder.setResizeOptions(new ResizeOptions(imageLoadBuilder.width, imageLoadBuilder.height));
            } else {
                int measuredWidth = draweeView.getMeasuredWidth();
                int measuredHeight = draweeView.getMeasuredHeight();
                if (measuredWidth > 0 && measuredHeight > 0) {
                    imageRequestBuilder.setResizeOptions(new ResizeOptions(measuredWidth, measuredHeight));
                }
            }

            ImageRequest imageRequest = imageRequestBuilder.build();




            // setOldController passes the view's current controller so Fresco can reuse it; the
            // listener may be null.
            AbstractDraweeController abstractDraweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setControllerListener(controllerListener)
                    .setOldController(draweeView.getController())
                    .setAutoPlayAnimations(imageLoadBuilder.autoPlayAnimation)
                    .build();

            draweeView.setController(abstractDraweeController);
        } else {
            // No source: the view gets an empty URI and no request is built.
            draweeView.setImageURI("");
        }
    }

    /**
     * Fetches a decoded image for a subscriber instead of a view, so only explicit override sizes
     * resize it. No hierarchy settings or decode options apply here. The subscriber is notified on
     * the UI thread, immediately if already on it.
     */
    public void intoTarget(BaseBitmapDataSubscriber baseBitmapDataSubscriber, ImageLoadBuilder imageLoadBuilder) {
        Uri uri = generateUri(imageLoadBuilder);

        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true);
        if (imageLoadBuilder.width > 0 && imageLoadBuilder.height > 0) {
            imageRequestBuilder.setResizeOptions(new ResizeOptions(imageLoadBuilder.width, imageLoadBuilder.height));
        }


        ImageRequest imageRequest = imageRequestBuilder.build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, this);
        dataSource.subscribe(baseBitmapDataSubscriber, UiThreadImmediateExecutorService.getInstance());

    }

    /**
     * Returns early for a null builder. Circle takes precedence over roundRadius, and existing
     * RoundingParams are modified rather than replaced so their other settings stay. The
     * placeholder is always set, even to null, while retry and failure images change only for
     * positive ids and the progress bar only for a non-null drawable.
     */
    private void parseImageConfig(GenericDraweeHierarchy genericDraweeHierarchy, ImageLoadBuilder imageLoadBuilder) {
        if (imageLoadBuilder == null) {
            return;
        }
        if (imageLoadBuilder.circle) {

            RoundingParams roundingParams = genericDraweeHierarchy.getRoundingParams();
            if (roundingParams == null) {
                roundingParams = new RoundingParams();
            }
            roundingParams.setRoundAsCircle(true);
            genericDraweeHierarchy.setRoundingParams(roundingParams);
        } else if (imageLoadBuilder.roundRadius > 0) {
            RoundingParams roundingParams = genericDraweeHierarchy.getRoundingParams();
            if (roundingParams == null) {
                roundingParams = new RoundingParams();
            }
            roundingParams.setCornersRadius(imageLoadBuilder.roundRadius);
            genericDraweeHierarchy.setRoundingParams(roundingParams);
        }
        genericDraweeHierarchy.setPlaceholderImage(imageLoadBuilder.placeHolderImage);
        if (imageLoadBuilder.retryImage > 0) {
            genericDraweeHierarchy.setRetryImage(imageLoadBuilder.retryImage);
        }
        if (imageLoadBuilder.errorImage > 0) {
            genericDraweeHierarchy.setFailureImage(imageLoadBuilder.errorImage);
        }
        if (imageLoadBuilder.progressDrawable != null) {
            genericDraweeHierarchy.setProgressBarImage(imageLoadBuilder.progressDrawable);
        }
        // Applied on every load, so an unset builder value of 0 resets the view to CENTER_CROP.
        ScalingUtils.ScaleType scaleType = scaleConvert(imageLoadBuilder.scaleType);

        genericDraweeHierarchy.setActualImageScaleType(scaleType);

    }

    /**
     * fresco和系统ImageView的ScalType做一个转换
     */
    private ScalingUtils.ScaleType scaleConvert(int scaleType){
        // Values 1 to 7 map to distinct Fresco types; 0, 6 and any other value give CENTER_CROP.
        // For example, scaleType(3) yields FIT_CENTER and scaleType(9) yields CENTER_CROP.
        switch (scaleType) {
            case 0:
                return ScalingUtils.ScaleType.CENTER_CROP;
            case 1:
                return ScalingUtils.ScaleType.FIT_XY;
            case 2:
                return ScalingUtils.ScaleType.FIT_START;
            case 3:
                return ScalingUtils.ScaleType.FIT_CENTER;
            case 4:
                return ScalingUtils.ScaleType.FIT_END;
            case 5:
                return ScalingUtils.ScaleType.CENTER;
            case 6:
                return ScalingUtils.ScaleType.CENTER_CROP;
            case 7:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            default:
                return ScalingUtils.ScaleType.CENTER_CROP;
        }
    }
}
