/*
 * Opens the full-screen photo browser from a tapped thumbnail. Each entry point first builds and
 * starts a Diooto viewer configured from the given views, then looks up BrowsePhotoService through
 * the component Router and passes it the resulting DiootoConfig. Both steps run in that order on
 * every call. The boolean result reports only whether a service was registered.
 */
package com.melvabex.joke.componentservice.module.browsephoto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowseMedia;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowsePhotoBean;
import com.melvabex.joke.baselibrary.utils.jumpPic.Diooto;
import com.melvabex.joke.baselibrary.utils.jumpPic.DiootoConfig;
import com.melvabex.joke.componentservice.R;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;

import me.panpf.sketch.SketchImageView;

public class BrowsePhotoRouterHelper {
    private static final String TEST_ACTIVITY_PATH = "/aaa/bbb/brose";
    public static final String TEST_ACTIVITY_QUERY_KEY = "browsePhotoBean";
    public static final String DITOTO = "dito";
    public static final String CLICK_PHOTO_POSITION = "clickphotoposition";
    public static final String IMG_CURRENT_POSITION = "imgcurrentposition";
    public static final String BROWSE_ARTICID = "browse_articid";
    public static final String HOST = "brose";
    public static final String JOKEARTICLE = "jokeArticle";


    /**
     * Same as startBrowseActivity with no article attached, so the service receives a null
     * jokeArticle.
     */
    public static boolean startCommonBrowseActivity(Context context, BrowsePhotoBean bean, View view, final int index, RecyclerView mRecycleView) {
        return startBrowseActivity(context, bean, view, index, mRecycleView, null);
    }


    /**
     * index selects the starting image and must be a valid index into bean's media list, because
     * the thumbnail loader reads that list by position. size comes from getChildCount, which
     * counts only the child views currently attached to the RecyclerView, not every adapter item.
     */
    public static boolean startBrowseActivity(Context context, BrowsePhotoBean bean, View view, final int index, RecyclerView mRecycleView, JokeArticle jokeArticle) {
        int size = mRecycleView.getChildCount();

        //先设置宽高
        View[] imageViews = new View[size];
        int[] realWidths = new int[size];
        int[] realHeights = new int[size];
        for (int i = 0; i < size; i++) {
            // Each attached child is expected to contain a view with id R.id.sdv. If one does not,
            // findViewById returns null and that array slot holds null.
            SimpleDraweeView recyImageView = mRecycleView.getChildAt(i).findViewById(R.id.sdv);
            imageViews[i] = recyImageView;
            realWidths[i] = 1920;
            realHeights[i] = 720;
        }

        // Builds the viewer with the indicator hidden, photo mode, immersive display and a start
        // position of index. It binds the images found under R.id.sdv in mRecycleView and starts
        // immediately, before the service lookup below.
        Diooto diooto = new Diooto(context)
                .indicatorVisibility(View.GONE)
                .type(DiootoConfig.PHOTO)
                .immersive(true)
                .position(index, 0)
                .views(mRecycleView, R.id.sdv)
                .loadPhotoBeforeShowBigImage(new Diooto.OnLoadPhotoBeforeShowBigImageListener() {
                    @Override
                    public void loadView(SketchImageView imageView, int position) {
                        // Shows the thumbnail URL while the large image loads. A position outside
                        // browseMediaList throws IndexOutOfBoundsException.
                        imageView.displayImage(bean.getBrowseMediaList().get(position).getThumbUrl());
                    }
                })
                .start();


        //调用跳转浏览service
        BrowsePhotoService service = (BrowsePhotoService) Router.getInstance().getService(BrowsePhotoService.class.getSimpleName());
        // Lookup is by the interface's simple name. If no module registered the service, the
        // viewer has already been started but the method returns false.
        if (service != null) {
            service.startBrowsePhoto(context, bean, view, index, diooto.diootoConfig, jokeArticle);
            return true;
        }

        return false;
    }

    /**
     * Variant for a single standalone view such as a header image. The viewer always starts at
     * position 0, while index is forwarded only to the service, and no article is passed.
     */
    public static boolean startHeaderBrowseActivity(Context context, BrowsePhotoBean bean, final int index, View view) {

        Diooto diooto = new Diooto(context)
                .indicatorVisibility(View.GONE)
                .type(DiootoConfig.PHOTO)
                .immersive(true)
                .position(0)
                .views(view)
                .loadPhotoBeforeShowBigImage(new Diooto.OnLoadPhotoBeforeShowBigImageListener() {
                    @Override
                    public void loadView(SketchImageView imageView, int position) {
                        // Unlike the list variant, this loads the full URL rather than the
                        // thumbnail before the large image appears.
                        imageView.displayImage(bean.getBrowseMediaList().get(position).getUrl());
                    }
                })
                .start();
        //调用跳转浏览service
        BrowsePhotoService service = (BrowsePhotoService) Router.getInstance().getService(BrowsePhotoService.class.getSimpleName());
        if (service != null) {
            service.startBrowsePhoto(context, bean, view, index, diooto.diootoConfig, null);
            return true;
        }
        return false;
    }


}
