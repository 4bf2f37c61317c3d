/*
 * Shows a joke whose media are images in a grid, and plays the gif when the current article
 * carries exactly one gif. fillPhotoData feeds the converted media list to the grid, wires image
 * taps to the list listener and stores the context that the play and stop calls reuse, so it must
 * run before autoPlay. autoPlay and autoStop read the inherited current article and work on the
 * first child of the grid's RecyclerView.
 */
package com.melvabex.joke.jokemodule.baselist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewItem;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewListener;
import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.baselibrary.widget.gridview.NineGridViewLayoutFactory;
import com.melvabex.joke.componentservice.module.config.ConfigServiceHelper;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.componentservice.util.ConvertUtil;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.JokeListItemListener;
import com.melvabex.joke.jokemodule.baselist.autoplay.IAutoPlayer;
import com.melvabex.joke.jokemodule.util.AutoPlayGifUtils;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 图片段子的item
 */
public class JokeListPhotoHolder extends JokeListBaseHolder implements IAutoPlayer {

    @BindView(R.id.photo_grid_view)
    public ImageGridView photoGridView;

    AutoPlayGifUtils autoPlayGifUtils = new AutoPlayGifUtils();

    public Context context;
    public View view;

    /**
     * The grid is configured right after super(), so photoGridView must already be bound when the
     * base constructor returns. The setHExceptw value from config, the layout type and the
     * nine-grid factory are set once per holder, not on every bind.
     */
    public JokeListPhotoHolder(View itemView) {
        super(itemView);
        photoGridView.setHExceptw(ConfigServiceHelper.getConfig().getLongImgHExceptW());
        photoGridView.setGridViewLayoutType(2);
        photoGridView.setGridViewLayoutFactory(new NineGridViewLayoutFactory());
    }


    public void fillPhotoData(final JokeArticle jokeArticle, final JokeListItemListener jokeListItemListener, Context context) {
        this.context = context;
        photoGridView.setData(ConvertUtil.convertFromJokeMedia(jokeArticle.jokeMediaList));
        photoGridView.setGridViewListener(new GridViewListener() {
            @Override
            public void onImageClick(int index, List<GridViewItem> list, View view) {
                if (jokeListItemListener != null) {
                    // A tap is forwarded only when a listener was given, together with the tapped
                    // index, the grid and its inner RecyclerView.
                    jokeListItemListener.onPhotoClicked(jokeArticle, index, view, photoGridView, photoGridView.mRecycleView);
                }
            }
        });
        // Any gif playback is stopped on every bind, before auto-play may start it again.
        autoPlayGifUtils.stopGif(context);
    }


    @Override
    public View getPlayerView() {
        return photoGridView.mRecycleView.getChildAt(0);
    }

    @Override
    public void autoPlay() {
        //此时当前Position的mCurrentArticle可能已经不是之前绑定的mCurrentArticle了，特别是adapter的当前位置插入一条数据等
        if (mCurrentArticle == null) {
            return;
        }
        List<JokeMedia> jokeMediaList = mCurrentArticle.jokeMediaList;
        if (jokeMediaList == null) {
            return;
        }
        // Same rule as canAutoPlay: exactly one non-null medium of type gif. For a two-image
        // article the size is 2, so nothing plays.
        if (jokeMediaList.size() != 1||jokeMediaList.get(0)==null||!"gif".equals(jokeMediaList.get(0).getMediaType())) {
            return;
        }
        photoGridView.mRecycleView.getChildAt(0);
        View childAt = photoGridView.mRecycleView.getChildAt(0);

        // The gif label and the image view are looked up in the first grid cell and handed to
        // showGif, together with the context saved by fillPhotoData.
        TextView tvview = childAt.findViewById(R.id.tv_gif);
        SimpleDraweeView sdv = childAt.findViewById(R.id.sdv);
        autoPlayGifUtils.showGif(context, sdv, tvview, mCurrentArticle.jokeMediaList.get(0), mCurrentArticle);
    }

    /**
     * Stops playback on the first cell's image view, then runs the general stop that bind and
     * release also use.
     */
    @Override
    public void autoStop() {
        //重新获取View
        photoGridView.mRecycleView.getChildAt(0);
        View childAt = photoGridView.mRecycleView.getChildAt(0);
        SimpleDraweeView sdv2 = childAt.findViewById(R.id.sdv);
        autoPlayGifUtils.stopGifOnDetachedView(context, sdv2);
        autoPlayGifUtils.stopGif(context);
    }

    @Override
    public void release() {
        autoPlayGifUtils.stopGif(context);
    }

    /**
     * True only for a current article with a single non-null gif medium; null or empty lists,
     * multiple media and non-gif types all give false.
     */
    @Override
    public boolean canAutoPlay() {
        if (mCurrentArticle == null) {
            return false;
        }
        List<JokeMedia> jokeMediaList = mCurrentArticle.jokeMediaList;
        if (CollectionUtils.isEmpty(jokeMediaList)) {
            return false;
        }
        if (jokeMediaList.size() != 1) {
            return false;
        }
        JokeMedia media = jokeMediaList.get(0);
        if (media != null && "gif".equals(media.getMediaType())) {
            return true;
        }
        return false;
    }

    /**
     * Always true here, whereas the video holder returns false.
     */
    @Override
    public boolean forceAutoPlay() {
        return true;
    }

    @Override
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

}
