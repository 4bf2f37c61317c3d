/*
 * MVP contract for the video picker. The presenter queries all videos and reports back through the
 * view's success or failure callback. Separately, it fills in a video's width and height on the
 * given request object.
 */
package com.melvabex.joke.postedmodule;

import android.content.Context;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.base.BaseView;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;

import java.util.List;

public interface PostVideoContract {

    /**
     * PostVideoPresenter calls these callbacks from its observable once the query succeeds or
     * fails.
     */
    public interface View extends BaseView<Presenter>{
        /**
         * 查询视频成功
         */
        public void onQueryVideoSuccess(List<PublishMediaRequest> publishMediaRequests);

        /**
         * 查询视频失败
         */
        public void onQueryVideoFail(ErrorMsg errorMsg);
    }
    public interface Presenter extends BasePresenter{
        /**
         * 查询所有的视频
         */
        public void queryAllVideo(Context context);

        /**
         * 提取视频文件的宽高 直接操作视频对象Dto
         * @param dto
         */
        public PublishMediaRequest processVideoWH(PublishMediaRequest dto);

    }
}
