/*
 * Queries the device's videos through IPostVideoModel and measures a video's display size from its
 * file metadata. queryAllVideo wraps the model query in an RxJavaUtils observable. It sends the
 * resulting list to the view's success callback, or wraps the error in an ErrorMsg for the failure
 * callback. processVideoWH runs synchronously on the calling thread. The model is created in
 * start, which the constructor calls, so it exists before any query.
 */
package com.melvabex.joke.postedmodule;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.blankj.utilcode.util.LogUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpPresenter;
import com.melvabex.joke.baselibrary.utils.RxJavaUtils;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;
import com.melvabex.joke.postedmodule.util.IPostVideoModel;
import com.melvabex.joke.postedmodule.util.IPostVideoModelImpl;

import io.reactivex.ObservableEmitter;

import java.util.List;

public class PostVideoPresenter extends BaseMvpPresenter<PostVideoContract.View> implements PostVideoContract.Presenter {
    private  IPostVideoModel iPostVideoModel;
    public PostVideoPresenter() {
        // start creates the model; without this call queryAllVideo would use a null model.
        start();
    }
    @Override
    public void start() {
        iPostVideoModel=new IPostVideoModelImpl();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void queryAllVideo(Context context) {
        RxJavaUtils.createObservable(new RxJavaUtils.RxJavaCallback<List<PublishMediaRequest>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PublishMediaRequest>> e) throws Exception {
                List<PublishMediaRequest> cameraPhotos = iPostVideoModel.queryAllVideo(context, true);
                LogUtils.e( "cameraPhotos" + cameraPhotos.size());
                e.onNext(cameraPhotos);
            }

            @Override
            public void onNext(List<PublishMediaRequest> cameraPhotos) {
                getView().onQueryVideoSuccess(cameraPhotos);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                LogUtils.e( "查询图片报错:" + t.getMessage());
                // The throwable's message is appended to the failure text handed to the view.
                getView().onQueryVideoFail(new ErrorMsg("查询视频失败:" + t.getMessage()));
            }
        });
    }

    @Override
    public PublishMediaRequest processVideoWH(PublishMediaRequest dto) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(dto.getNativePath());
            int width = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // Swaps the axes for rotated recordings. For example, a 1920x1080 stream with rotation
            // 90 is stored as width 1080 and height 1920, so the dto holds the size as displayed.
            if (rotation == 90 || rotation == 270) {
                dto.setMediaWidth(height);
                dto.setMediaHeight(width);
            } else {
                dto.setMediaWidth(width);
                dto.setMediaHeight(height);
            }
        }catch (Exception ex){
        } finally {
            // Release is wrapped separately so that a failure while releasing cannot escape the
            // method.
            try {
                mmr.release();
            } catch (Exception ignored) {
            }
        }
        return dto;
    }
}
