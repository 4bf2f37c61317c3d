/*
 * Defines the two sides of the "my comments" screen. The presenter fetches comment pages by page
 * index and deletes comments by id. It reports back through the view's success and failure
 * callbacks, which carry the refresh flag or the row position so the view can update the right
 * place.
 */
package com.melvabex.joke.jokemodule.personnel.mycomment;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.base.BaseStatusView;
import com.melvabex.joke.componentservice.http.bean.MyCommentBean;

import java.util.List;

public class MyCommentContract {

    public interface View<P extends Presenter> extends BaseStatusView<P> {

        /**
         * 获取我的评论列表成功
         *
         * @param refresh
         */
        void onGetMyCommentListSuccess(List<MyCommentBean> listBeans, boolean refresh);

        /**
         * 获取我的评论列表失败
         *
         * @param refresh
         */
        void onGetMyCommentListFail(boolean refresh);

        /**
         * 删除我的评论成功
         *
         * @param position
         * @param commentId
         */
        void onDeleteCommentSuccess(int position, String commentId);

        /**
         * Asks the view to start auto-playing video rows in its list.
         */
        void autoPlay();
    }

    public interface Presenter extends BasePresenter {

        /**
         * 获取我的评论列表
         *
         * @param pageIndex
         * @param refresh
         */
        void getMyCommentList(int pageIndex, boolean refresh);

        /**
         * 删除我的评论
         *
         * @param position
         * @param commentId
         */
        void deleteCommentById(int position, String commentId);

    }

}
