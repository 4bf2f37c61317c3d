/*
 * MVP contract for composing an article. The presenter validates the title, publishes it with the
 * attached media, and decides from the current media list whether picking photos or a video may go
 * ahead. Otherwise it first asks the user to confirm discarding content. The view supplies the
 * title text and shows those prompts.
 */
package com.melvabex.joke.postedmodule;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.base.BaseView;
import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;

import java.util.List;

public interface PublishArticleContract {
    public interface View extends BaseView<Presenter> {
        //显示标题的错误提示
        void showCheckArticleErrorTip(String errorTip);

        //显示是否放弃所有内容
        void showGiveUpAllContent();

        //显示放弃图片
        void showGiveUpPhoto();

        //显示放弃视频
        void showGiveUpVideo();

        //选择视频
        void chooseVideo();

        //选择图片
        void choosePhoto();

        /**
         * Read by the presenter to decide whether leaving the screen needs confirmation.
         */
        String getEditTitleString();
    }

    public interface Presenter extends BasePresenter {

        //检查文章
        String checkArticle(String title) throws PublishArticlePresenter.CheckArticleException;

        //发布文章
        void publish(String title, List<PublishMediaRequest> list);

        //选择视频
        void chooseVideo(List<PublishMediaRequest> list);

        //选择图片
        void choosePhoto(List<PublishMediaRequest> list);

        //返回状态
        boolean goBack(List<PublishMediaRequest> list);
    }
}
