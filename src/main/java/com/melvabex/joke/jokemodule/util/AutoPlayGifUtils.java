/*
 * Keeps at most one drawee view playing an animated gif at a time. showGif, called directly or
 * through showDetailGif for a single-gif article, first reverts the previously playing view to its
 * static cover through showFirstFrame and shows its play indicator again. It then lets playGif
 * install a fresh hierarchy and an auto-playing controller for the new media. The last* fields
 * remember which view, media and indicator are active, and stopGif or stopGifOnDetachedView
 * reverts and clears them. Each playGif call also starts a separate Sketch preload of the media's
 * download URL.
 */
package com.melvabex.joke.jokemodule.util;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.internal.Supplier;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.RetainingDataSourceSupplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.melvabex.joke.baselibrary.utils.qiniuStamp.QiniuTimestampUrlUtils;
import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.baselibrary.widget.gridview.RandomColorDrawable;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.jokemodule.R;

import java.util.List;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.LoadListener;
import me.panpf.sketch.request.LoadRequest;
import me.panpf.sketch.request.LoadResult;

public class AutoPlayGifUtils {
    private final String TAG = AutoPlayGifUtils.class.getSimpleName();
    /**
     * The view, media and indicator fields are written together in showGif after a successful
     * start, and stopGif clears them, so while they are set they describe the gif now playing.
     */
    private JokeMedia lastMediaDTO;
    private SimpleDraweeView lastIvImage;
    private JokeArticle lastJokeArticle;
    private View lastIvPlayGif;
    /**
     * Holds the Sketch request from the latest preload; each playGif call overwrites it.
     */
    private LoadRequest loadRequest;

    public void showDetailGif(final Context context, final ImageGridView imageGridView, final JokeArticle jokeArticle) {
        // A null article or an empty media list means there is nothing to autoplay.
        if (jokeArticle == null) return;
        if (ObjectUtils.isEmpty(jokeArticle.getJokeMediaList())) return;
        final List<JokeMedia> jokeMediaList = jokeArticle.getJokeMediaList();
        // Only an article with exactly one media item typed "gif" autoplays; an article with two
        // gifs, or one video, returns without doing anything.
        if (jokeMediaList.size() == 1 && "gif".equals(jokeArticle.getJokeMediaList().get(0).getMediaType())) {
            // Posting defers the lookup until the grid has laid out, so the recycler's first child
            // exists when it runs.
            imageGridView.post(new Runnable() {
                @Override
                public void run() {
                    // With a single media item, the child at index 0 is its cell; its tv_gif view
                    // becomes the play indicator that is hidden once the gif shows.
                    View childAt = imageGridView.mRecycleView.getChildAt(0);
                    TextView tv_gif = childAt.findViewById(R.id.tv_gif);
                    SimpleDraweeView simpleDraweeView = childAt.findViewById(R.id.sdv);
                    showGif(context, simpleDraweeView, tv_gif, jokeMediaList.get(0), jokeArticle);
                }
            });
        }
    }

    public void showGif(final Context context, final SimpleDraweeView ivImage, final View ivPlayGif, final JokeMedia mediaDTO, final JokeArticle jokeArticle) {
        // Reference comparison: a second call for the view already playing returns at once, so the
        // gif is not reloaded or restarted.
        if (lastIvImage == ivImage) return;
        // The previous view goes back to its cover and its indicator is shown again before the new
        // one starts, so two gifs never play at once.
        if (lastIvImage != null && lastMediaDTO != null) {
            showFirstFrame(context, lastIvImage, lastMediaDTO);
        }
        if (lastIvPlayGif != null) {
            lastIvPlayGif.setVisibility(View.VISIBLE);
        }
        // When ivImage is null, playGif returns true and the last* fields keep their earlier
        // values.
        if (playGif(context, ivImage, ivPlayGif, mediaDTO)) return;
        // Recording happens only after a controller was installed, so a later showGif or stopGif
        // can revert this view.
        lastIvImage = ivImage;
        lastMediaDTO = mediaDTO;
        lastIvPlayGif = ivPlayGif;
        lastJokeArticle = jokeArticle;
    }

    /**
     * @return true if there is no image view to play in
     */
    private boolean playGif(Context context, final SimpleDraweeView ivImage, final View ivPlayGif, final JokeMedia mediaDTO) {
        if (ivImage == null) return true;
        GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder.newInstance(context.getResources());
        builder.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        // Focus point (0.5, 0) is horizontally centred at the top edge, so FOCUS_CROP keeps the
        // top of a tall gif in view.
        PointF pointF = new PointF(0.5f, 0f);
        builder.setActualImageFocusPoint(pointF);
        builder.setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        builder.setRetryImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        // A zero fade duration swaps placeholder and image with no cross-fade.
        builder.setFadeDuration(0);
        // Use the cached cover as placeholder while the gif loads
        FileBinaryResource resourceTypes = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(new SimpleCacheKey(QiniuTimestampUrlUtils.getInstance().getPhotoTimestampUrl(mediaDTO.coverUrl)));
        if (resourceTypes != null && resourceTypes.getFile() != null && resourceTypes.getFile().exists()) {
            builder.setPlaceholderImage(Drawable.createFromPath(resourceTypes.getFile().toString()));
            builder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        } else {
            builder.setPlaceholderImage(new RandomColorDrawable());
            builder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        }
        GenericDraweeHierarchy hierarchy = builder.build();
        ivImage.setHierarchy(hierarchy);
        // The Sketch preload runs alongside the Fresco request; its result is only logged.
        preload(context, mediaDTO);
        ControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
                super.onSubmit(id, callerContext);
                LogUtils.e(TAG, "onSubmit");
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                // A null imageInfo leaves the indicator visible; only a real final image hides it.
                if (imageInfo == null) {
                    return;
                }
                LogUtils.e(TAG, "onFinalImageSet");
                ivPlayGif.setVisibility(View.GONE);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                LogUtils.e(TAG, "onIntermediateImageSet");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                LogUtils.e(TAG, throwable.getMessage());
            }
        };
        // The retaining supplier wraps a FULL_FETCH pipeline supplier for the timestamped media
        // URL and is handed to the controller builder.
        RetainingDataSourceSupplier<CloseableReference<CloseableImage>> dataSourceSupplier = new RetainingDataSourceSupplier<CloseableReference<CloseableImage>>();
        ImageRequest requestG = ImageRequest.fromUri(UriUtil.parseUriOrNull(QiniuTimestampUrlUtils.getInstance().getPhotoTimestampUrl(mediaDTO.getMediaUrl())));
        Supplier<DataSource<CloseableReference<CloseableImage>>> datasourceF = Fresco.getImagePipeline().getDataSourceSupplier(requestG, null, ImageRequest.RequestLevel.FULL_FETCH);
        dataSourceSupplier.replaceSupplier(datasourceF);

        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        // Passing the old controller lets Fresco reuse it for this view instead of building an
        // unrelated one.
        controllerBuilder.setOldController(ivImage.getController());
        controllerBuilder.setControllerListener(listener);
        controllerBuilder.setDataSourceSupplier(dataSourceSupplier);
        // Auto-play starts the animation as soon as the final image is decoded, with no tap
        // needed.
        controllerBuilder.setAutoPlayAnimations(true);
        ivImage.setController(controllerBuilder.build());
        // false tells showGif a controller was installed, so it records this view as the playing
        // one.
        return false;
    }

    /**
     * 在view离开会话时停止GIF 注意调用在onDetachedWindow方法中，由于view复用的原因，会出现错位
     *
     * @param context
     */

    public void stopGifOnDetachedView(Context context, View ivPlayGif) {
        // Reference comparison: only detaching the indicator of the playing item stops the gif, so
        // a different recycled cell leaving the window does not interrupt it.
        if (lastIvPlayGif == ivPlayGif) {
            stopGif(context);
        }
    }

    /**
     * 停止GIF
     *
     * @param context
     */
    public void stopGif(Context context) {
        // Each block is guarded and clears its fields, so calling stopGif again, or before any gif
        // played, changes nothing.
        if (lastIvImage != null && lastMediaDTO != null) {
            showFirstFrame(context, lastIvImage, lastMediaDTO);
            lastIvImage = null;
            lastMediaDTO = null;
        }
        if (lastIvPlayGif != null) {
            lastIvPlayGif.setVisibility(View.VISIBLE);
            lastIvPlayGif = null;
        }
    }

    /**
     * Rebuilds the view to show the media's cover URL instead of the gif, using the same
     * top-centred crop as playGif but always a random-colour placeholder and no failure or retry
     * scale types.
     */
    private void showFirstFrame(Context context, SimpleDraweeView ivImage, JokeMedia mediaDTO) {
        GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder.newInstance(context.getResources());
        builder.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        PointF pointF = new PointF(0.5f, 0f);
        builder.setActualImageFocusPoint(pointF);
        builder.setPlaceholderImage(new RandomColorDrawable());
        builder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        builder.setFadeDuration(0);
        GenericDraweeHierarchy hierarchy = builder.build();
        ivImage.setHierarchy(hierarchy);

        // Same supplier and controller pattern as playGif, pointed at the cover URL and with no
        // listener, so the indicator is not touched here.
        RetainingDataSourceSupplier<CloseableReference<CloseableImage>> dataSourceSupplier = new RetainingDataSourceSupplier<CloseableReference<CloseableImage>>();
        ImageRequest requestG = ImageRequest.fromUri(UriUtil.parseUriOrNull(QiniuTimestampUrlUtils.getInstance().getPhotoTimestampUrl(mediaDTO.getCoverUrl())));
        Supplier<DataSource<CloseableReference<CloseableImage>>> datasourceF = Fresco.getImagePipeline().getDataSourceSupplier(requestG, null, ImageRequest.RequestLevel.FULL_FETCH);
        dataSourceSupplier.replaceSupplier(datasourceF);
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setOldController(ivImage.getController());
        controllerBuilder.setDataSourceSupplier(dataSourceSupplier);
        controllerBuilder.setAutoPlayAnimations(true);
        ivImage.setController(controllerBuilder.build());
    }

    /**
     * Sketch loads downloadUrl, which is a different field from the mediaUrl Fresco plays. The
     * listener only logs, and commit submits the request.
     */
    private void preload(Context context, JokeMedia mediaDTO) {
        loadRequest = Sketch.with(context).load(mediaDTO.downloadUrl, new LoadListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onError(@NonNull ErrorCause cause) {
                LogUtils.d("Preload onError");
            }

            @Override
            public void onCanceled(@NonNull CancelCause cause) {
                LogUtils.d("Preload onCanceled");
            }

            @Override
            public void onCompleted(LoadResult loadResult) {
                LogUtils.d("Preload complete");
            }
        }).commit();
    }
}
