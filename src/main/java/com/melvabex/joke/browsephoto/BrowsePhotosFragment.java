/*
 * Shows one photo full-screen inside a draggable container, with zoom, a read mode for long images
 * and GIF playback, all driven by the Bundle that newInstance fills. initView reads the arguments,
 * creates the zoomable image view and adds it to the container. initValues then takes one of two
 * paths: it displays straight from the Sketch disk cache, or it plays the enter animation first
 * and starts the network load when that animation finishes. Both load paths pass the decoded size
 * back to the container so its layout and drag geometry match the real image. Lifecycle and
 * visibility-hint callbacks pause block decoding and GIF playback while the page is hidden.
 */
package com.melvabex.joke.browsephoto;

import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowseMedia;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowsePhotoBean;
import com.melvabex.joke.baselibrary.utils.jumpPic.ContentViewOriginModel;
import com.melvabex.joke.baselibrary.utils.jumpPic.Diooto;
import com.melvabex.joke.baselibrary.utils.jumpPic.DiootoConfig;
import com.melvabex.joke.baselibrary.utils.jumpPic.DragDiootoView;
import com.melvabex.joke.baselibrary.utils.jumpPic.MyImageSizeCalculator;
import com.melvabex.joke.baselibrary.utils.qiniuStamp.QiniuTimestampUrlUtils;
import com.melvabex.joke.browsephoto.weiget.MyLargeImageView;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.cache.BitmapPool;
import me.panpf.sketch.cache.DiskCache;
import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.drawable.SketchBitmapDrawable;
import me.panpf.sketch.drawable.SketchGifDrawable;
import me.panpf.sketch.drawable.SketchRefBitmap;
import me.panpf.sketch.drawable.SketchRefDrawable;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.DownloadProgressListener;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;
import me.panpf.sketch.request.LoadListener;
import me.panpf.sketch.request.LoadRequest;
import me.panpf.sketch.request.LoadResult;
import me.panpf.sketch.util.SketchUtils;
import me.panpf.sketch.zoom.ImageZoomer;

/**
 * 查看大图 图片 fragment
 */
public class BrowsePhotosFragment extends BaseMvpFragment<BrowsePhotoContract.Presenter> implements BrowsePhotoContract.View {

    /**
     * Filled in by BrowsePhotosFragment_ViewBinding from the inflated layout. It is null before
     * binding and after unbind.
     */
    @BindView(R2.id.dragDiootoView)
    DragDiootoView dragDiootoView;
    @BindView(R2.id.loadingLayout)
    FrameLayout loadingLayout;
    /**
     * Timestamped form of the "url" argument. It serves both as the key for the disk-cache check
     * and as the URI that is loaded and displayed.
     */
    public String url;
    /**
     * Only DiootoConfig.PHOTO can count as cached in initValues. The same comparison decides the
     * container's photo mode in initView.
     */
    public int type = DiootoConfig.PHOTO;
    /**
     * Index into browsePhotoBean's media list. It is used without a bounds check, so it must lie
     * inside that list.
     */
    public int position;
    public boolean shouldShowAnimation = false;
    /**
     * On-screen bounds of the thumbnail that was tapped. Every putData call starts from its left
     * and top.
     */
    public ContentViewOriginModel contentViewOriginModel;

    public MyLargeImageView sketchImageView;
    /**
     * When true, the cached display path turns on read mode before it displays the image.
     */
    public boolean islong;
    /**
     * 是否已经缓存
     */
    public boolean hasCache;
    /**
     * Dereferenced in initView and initValues without a null check, so the "browse" argument must
     * always be supplied.
     */
    private BrowsePhotoBean browsePhotoBean;
    public DragDiootoView getDragDiootoView() {
        return dragDiootoView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.browsephoto_fragment_image;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        BrowsePhotoPresenter presenter = new BrowsePhotoPresenter();
        presenter.setView(this);
        setPresenter(presenter);
        if (getArguments() != null) {
            Bundle args = getArguments();
            // The incoming URL is rewritten before anything else uses it, so cache lookups and
            // loads both see the same rewritten string.
            url = QiniuTimestampUrlUtils.getInstance().getPhotoTimestampUrl(args.getString("url"));
            position = args.getInt("position");
            shouldShowAnimation = args.getBoolean("shouldShowAnimation");
            type = args.getInt("type");
            contentViewOriginModel = (ContentViewOriginModel) args.getSerializable("model");
            islong = args.getBoolean("islong");
            browsePhotoBean = (BrowsePhotoBean) args.getSerializable("browse");
        }

        dragDiootoView.setPhoto(type == DiootoConfig.PHOTO);
        sketchImageView = new MyLargeImageView(getContext());
        MyImageSizeCalculator myImageSizeCalculator = new MyImageSizeCalculator();
        // Sets the size calculator on the configuration returned by Sketch.with, not on this
        // view's own options.
        Sketch.with(getContext()).getConfiguration().setSizeCalculator(myImageSizeCalculator);
        sketchImageView.getOptions().setDecodeGifImage(true);
        sketchImageView.setZoomEnabled(true);

        // For LONG_PIC media, read mode is turned on here. Block decoding starts paused unless the
        // page is already resumed and hinted visible, and onUserVisibleChanged resumes it later.
        if (browsePhotoBean.getBrowseMediaList().get(position).getType() == BrowseMedia.LONG_PIC) {
            ImageZoomer zoomer = sketchImageView.getZoomer();
            if (zoomer != null) {
                zoomer.setReadMode(true);
                zoomer.getBlockDisplayer().setPause(!isVisibleToUser());
            }

        }
        // Width over height in float, so a 1200x800 image gives 1.5 and 800x1200 gives about 0.67.
        // Only a ratio above 1 passes true to addContentChildView. A zero height yields Infinity,
        // or NaN when the width is also 0, and NaN compares false.
        float i = ((float) browsePhotoBean.getBrowseMediaList().get(position).getW() / (float) browsePhotoBean.getBrowseMediaList().get(position).getH());
        if (i > 1) {
            dragDiootoView.addContentChildView(sketchImageView, true);
        } else {
            dragDiootoView.addContentChildView(sketchImageView, false);
        }

    }

    @Override
    public void initValues(Bundle arguments) {
        // Returns early when the fragment is detached, because the Sketch configuration and the
        // host activity are both needed below.
        if (getContext() == null || getActivity() == null) {
            return;
        }
        // If the content view is a SketchImageView, the hook gets the real position. Otherwise the
        // child at index 1 of the content parent is loaded with position 0 and made visible.
        if (Diooto.onLoadPhotoBeforeShowBigImageListener != null) {
            if (dragDiootoView.getContentView() instanceof SketchImageView) {
                Diooto.onLoadPhotoBeforeShowBigImageListener.loadView((SketchImageView) dragDiootoView.getContentView(), position);
            } else {
                if (dragDiootoView.getContentParentView().getChildAt(1) instanceof SketchImageView) {
                    Diooto.onLoadPhotoBeforeShowBigImageListener.loadView((SketchImageView) dragDiootoView.getContentParentView().getChildAt(1), 0);
                    View child = dragDiootoView.getContentParentView().getChildAt(1);
                    child.setVisibility(View.VISIBLE);
                }
            }
        }

        // Loads only when isCache is false. The cached path calls loadImage itself, so it does not
        // depend on this callback.
        dragDiootoView.setOnShowFinishListener(new DragDiootoView.OnShowFinishListener() {
            @Override
            public void showFinish(DragDiootoView dragDiootoView, boolean showImmediately, boolean isCache) {
                //当展示动画执行完成后,再去加载真正需要显示的图片
                if (!isCache) {
                    loadImage();
                }
            }
        });
        final DiskCache diskCache = Sketch.with(getContext()).getConfiguration().getDiskCache();
        // True only for PHOTO type whose URL is already on disk. In that case no putData or show
        // happens here, and loadWithCache sets the geometry once the display completes.
        hasCache = type == DiootoConfig.PHOTO && diskCache.exist(url);
        if (hasCache) {
            LogUtils.v("初始化查看缓存" + hasCache);
            loadImage();
        } else {
            LogUtils.v("初始化查看缓存" + hasCache);
            // Same ratio as in initView. A landscape image in a multi-image set animates from a
            // box one fifth of its own size, e.g. 1500x1000 gives 300x200, placed at the
            // thumbnail's left and top. Every other case uses the thumbnail's own bounds.
            float i = ((float) browsePhotoBean.getBrowseMediaList().get(position).getW() / (float) browsePhotoBean.getBrowseMediaList().get(position).getH());
            if (i > 1) {
                if (browsePhotoBean.getBrowseMediaList().size() > 1) {
                    dragDiootoView.putData(contentViewOriginModel.getLeft(), contentViewOriginModel.getTop(), browsePhotoBean.getBrowseMediaList().get(position).getW() / 5, browsePhotoBean.getBrowseMediaList().get(position).getH() / 5);
                } else {
                    dragDiootoView.putData(contentViewOriginModel.getLeft(), contentViewOriginModel.getTop(), contentViewOriginModel.getWidth(), contentViewOriginModel.getHeight());
                }
            } else {
                dragDiootoView.putData(contentViewOriginModel.getLeft(), contentViewOriginModel.getTop(), contentViewOriginModel.getWidth(), contentViewOriginModel.getHeight());
            }
            // When no animation was requested, the first argument asks for an immediate show. The
            // real image load then starts from the show-finish listener.
            dragDiootoView.show(!shouldShowAnimation, false);
        }
        // The cast assumes the host is BrowsePhotosActivity. The indicator hidden here is shown
        // again in onDragComplete.
        dragDiootoView.setOnDragListener(new DragDiootoView.OnDragListener() {
            @Override
            public void onDrag(DragDiootoView view, float moveX, float moveY) {
                BrowsePhotosActivity activity = (BrowsePhotosActivity) getActivity();
                if (activity != null) {
                    activity.ll_bottom_indicator.setVisibility(View.GONE);
                }
            }
        });
        // Closes the host only when the context is a BrowsePhotosActivity. The static Diooto
        // finish listener is notified in either case.
        dragDiootoView.setOnFinishListener(new DragDiootoView.OnFinishListener() {
            @Override
            public void callFinish() {
                if (getContext() instanceof BrowsePhotosActivity) {
                    //主动关闭view
                    ((BrowsePhotosActivity) getContext()).finishView();
                }
                if (Diooto.onFinishListener != null) {
                    Diooto.onFinishListener.finish(dragDiootoView);
                }

            }
        });
        dragDiootoView.setOnReleaseListener(new DragDiootoView.OnReleaseListener() {

            @Override
            public void onRelease(boolean isToMax, boolean isToMin) {
            }
        });
        dragDiootoView.setDragCompleteLinstenter(new DragDiootoView.OnDragCompleteLinstenter() {
            @Override
            public void onDragComplete() {
                BrowsePhotosActivity activity = (BrowsePhotosActivity) getActivity();
                if (activity != null) {
                    activity.ll_bottom_indicator.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dragDiootoView.notifySizeConfig();
    }

    /**
     * The keys written here must match the ones initView reads. The media list and the thumbnail
     * model are carried as Serializable values.
     */
    public static BrowsePhotosFragment newInstance(String url, int position, int type, boolean shouldShowAnimation, ContentViewOriginModel contentViewOriginModel, boolean islong, BrowsePhotoBean browsePhotoBean, JokeArticle jokeArticle) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("position", position);
        args.putBoolean("shouldShowAnimation", shouldShowAnimation);
        args.putInt("type", type);
        args.putSerializable("model", contentViewOriginModel);
        args.putBoolean("islong", islong);
        args.putSerializable("browse", browsePhotoBean);
        args.putSerializable("jokeArticle", jokeArticle);

        BrowsePhotosFragment browsePhotosFragment = new BrowsePhotosFragment();
        browsePhotosFragment.setArguments(args);
        return browsePhotosFragment;
    }


    /**
     * The null checks cover calls that arrive after the view is gone, for example from a
     * show-finish callback. The current hasCache value picks the path.
     */
    private void loadImage() {
        if (getContext() == null || sketchImageView == null) {
            return;
        }
        if (hasCache) {
            //有则取缓存图片
            loadWithCache();
        } else {
            loadWithoutCache();
        }
    }

    /**
     * Kept so onDestroyView can cancel an in-flight load. Only loadWithoutCache assigns it.
     */
    LoadRequest loadRequest;

    private void loadWithoutCache() {

        // Loads through Sketch directly instead of through the view, so displayImage has to build
        // and bind the drawable itself. After a success, hasCache becomes true, and any later
        // loadImage uses the view-based cached path.
        loadRequest = Sketch.with(getContext()).load(url, new LoadListener() {
            @Override
            public void onStarted() {
                loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCompleted(@NonNull LoadResult loadResult) {
                loadingLayout.setVisibility(View.GONE);
                displayImage(loadRequest, loadResult, sketchImageView);
                hasCache = true;
            }

            @Override
            public void onError(@NonNull ErrorCause errorCause) {
                showLoadError();
            }

            @Override
            public void onCanceled(@NonNull CancelCause cancelCause) {

            }
        }).downloadProgressListener(new DownloadProgressListener() {
            @Override
            public void onUpdateDownloadProgress(int totalLength, int completedLength) {
                // Any progress update re-shows the loading layer. onCompleted and showLoadError
                // are what hide it.
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }).decodeGifImage().commit();
    }

    private void displayImage(LoadRequest loadRequest, LoadResult loadResult, SketchImageView imageView) {
        // The container is told the decoded image size before any drawable is built. Zoom and read
        // mode are then re-enabled on the view.
        dragDiootoView.notifySize(loadResult.getImageAttrs().getWidth(), loadResult.getImageAttrs().getHeight(), false, false);
        sketchImageView.setZoomEnabled(true);

        ImageZoomer zoomer = sketchImageView.getZoomer();
        if (zoomer != null) {
            zoomer.setReadMode(true);
        }

        Drawable displayDrawable;
        if (loadResult.getGifDrawable() != null) {
            displayDrawable = (Drawable) loadResult.getGifDrawable();
        } else {
            // A static bitmap is wrapped in a reference-counted SketchRefBitmap tied to the bitmap
            // pool. It is flagged as waiting-use so it is not released before it is bound. It goes
            // into the memory cache only when the request has a key.
            BitmapPool bitmapPool = loadRequest.getConfiguration().getBitmapPool();
            SketchRefBitmap refBitmap = new SketchRefBitmap(loadResult.getBitmap(), loadRequest.getKey(), loadRequest.getUri(), loadResult.getImageAttrs(), bitmapPool);
            refBitmap.setIsWaitingUse(String.format("%s:waitingUse:new", loadRequest.getLogName()), true);
            if (loadRequest.getKey() != null) {
                loadRequest.getConfiguration().getMemoryCache().put(loadRequest.getKey(), refBitmap);
            }
            displayDrawable = new SketchBitmapDrawable(refBitmap, loadResult.getImageFrom());
        }

        // A recycled bitmap is left undisplayed. The loading layer was already hidden in
        // onCompleted.
        if (displayDrawable instanceof BitmapDrawable && ((BitmapDrawable) displayDrawable).getBitmap().isRecycled()) {
            return;
        }

        int w = displayDrawable.getIntrinsicWidth();
        int h = displayDrawable.getIntrinsicHeight();
        // Unlike the earlier putData calls, this one also passes the drawable's intrinsic size, so
        // the container knows both the thumbnail box and the real image size.
        dragDiootoView.putData(contentViewOriginModel.getLeft(), contentViewOriginModel.getTop(), contentViewOriginModel.getWidth(), contentViewOriginModel.getHeight(), w, h);

        sketchImageView.clearAnimation();
        sketchImageView.setImageDrawable(displayDrawable);

        // 如果是GIF的话，不滚动也要播放动画
        if (displayDrawable instanceof SketchGifDrawable) {
            SketchGifDrawable gifDrawable = (SketchGifDrawable) displayDrawable;
            // The GIF is stopped and then made to follow page visibility. onUserVisibleChanged
            // later toggles the same flag as the page is shown or hidden.
            gifDrawable.stop();
            gifDrawable.followPageVisible(true, false);
        }

        // 在绑定显示后解除“预引用”等待
        if (displayDrawable instanceof SketchRefDrawable) {
            ((SketchRefDrawable) displayDrawable).setIsWaitingUse(String.format("%s:waitingUse:finish", loadRequest.getLogName()), false);
        }
    }

    // 图片回退到缩小状态
    public void backToMin() {
        // Delegates to the container. Nothing in this class calls it.
        dragDiootoView.backToMin();
    }

    @Override
    public void savePhotoSuccess() {
        // The folder name in the message comes from the save_path string resource.
        ToastUtils.showShort("已保存至" + StringUtils.getString(R.string.save_path) + "文件夹");
    }

    @Override
    public void savePhotoFailed(Error errorMsg) {
    }

    @Override
    protected String getCurrentPageName() {
        return "大图界面";
    }


    @Override
    public void onDestroyView() {
        // Cancelled before super.onDestroyView so that a late callback does not touch
        // loadingLayout or the container once the view is torn down.
        if (loadRequest != null) {
            loadRequest.cancel(CancelCause.ON_DETACHED_FROM_WINDOW);
            loadRequest = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the change only when the pager marks this page visible, so hidden neighbouring
        // pages are left as they are.
        if (getUserVisibleHint()) {
            onUserVisibleChanged(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onUserVisibleChanged(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards only while resumed. Together with onPause and onResume,
        // onUserVisibleChanged(true) runs only when the page is both resumed and hinted visible.
        if (isResumed()) {
            onUserVisibleChanged(isVisibleToUser);
        }
    }

    /**
     * Used in initView to decide whether long-image block decoding starts paused.
     */
    public boolean isVisibleToUser() {
        return isResumed() && getUserVisibleHint();
    }

    protected void onUserVisibleChanged(boolean isVisibleToUser) {

        // Does nothing once zoom is off, which showLoadError causes. A failed page is therefore
        // never paused or resumed.
        if (sketchImageView != null && sketchImageView.isZoomEnabled()) {
            ImageZoomer zoomer = sketchImageView.getZoomer();
            if (zoomer != null) {
                zoomer.getBlockDisplayer().setPause(!isVisibleToUser);
            }

            // getLastDrawable unwraps any wrapper drawable, so a GIF inside one is still found.
            Drawable drawable = SketchUtils.getLastDrawable(sketchImageView.getDrawable());
            if (drawable instanceof SketchGifDrawable) {
                ((SketchGifDrawable) drawable).followPageVisible(isVisibleToUser, false);
            }
        }
    }


    /**
     * On failure, the loading layer is hidden, zoom is turned off and the error image is shown.
     */
    private void showLoadError() {
        loadingLayout.setVisibility(View.GONE);
        sketchImageView.setZoomEnabled(false);
        dragDiootoView.setErrorImag(true);
    }

    private void loadWithCache() {
        // Displays through the view's own Sketch pipeline. Geometry is set in onCompleted, and
        // notifySize's last argument is true here where displayImage passes false.
        sketchImageView.setDisplayListener(new DisplayListener() {
            @Override
            public void onStarted() {
                loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCompleted(@NonNull Drawable drawable, @NonNull ImageFrom imageFrom, @NonNull ImageAttrs imageAttrs) {
                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();
                dragDiootoView.putData(contentViewOriginModel.getLeft(), contentViewOriginModel.getTop(), contentViewOriginModel.getWidth(), contentViewOriginModel.getHeight(), w, h);
                dragDiootoView.notifySize(w, h, false, true);
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(@NonNull ErrorCause errorCause) {
                showLoadError();
            }

            @Override
            public void onCanceled(@NonNull CancelCause cancelCause) {

            }
        });

        sketchImageView.setDownloadProgressListener(new DownloadProgressListener() {
            @Override
            public void onUpdateDownloadProgress(int totalLength, int completedLength) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        });
        // 开启GIF解码，
        // 如果不开启此功能，遇到GIF后会使用Android内置的BitmapFactory进行解码，结果GIF会显示成一张静态图片
        sketchImageView.getOptions().setDecodeGifImage(true);
        sketchImageView.setZoomEnabled(true);
        if (islong) {
            ImageZoomer zoomer = sketchImageView.getZoomer();
            if (zoomer != null) {
                zoomer.setReadMode(true);
            }
        }
        // The listeners and options above have to be set before this call so that they apply to
        // this display request.
        sketchImageView.displayImage(url);
    }

}
