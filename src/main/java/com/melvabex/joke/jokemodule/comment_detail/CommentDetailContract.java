/*
 * Defines both sides of the comment detail screen's MVP pairing. The presenter starts the loads
 * and actions: comment detail, paged replies, replying, digging and undoing a dig, the joke
 * article, and deleting. The view receives their results.
 */
package com.melvabex.joke.jokemodule.comment_detail;

import android.widget.ImageView;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.base.BaseView;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;

import java.util.List;

public class CommentDetailContract {

    interface View extends BaseView<Presenter> {

        void showCommentDetailSuccess(JokeComment commentBean);//显示评论详情

        void showReplyCommnetListSuccess(List<JokeComment> replyCommentBean);//显示回复列表

        void showReplyCommnetListFail();

        void showCommentDetailFail();//显示评论详情失败

        void showReplyCommentSuccess(JokeComment replyCommentBean);

        /**
         * The comment and its digg icon travel through the presenter and come back here unchanged,
         * so the view updates the item that started the request.
         */
        void showDiggCommentSuccess(JokeComment commentBean, ImageView ivCommentAuthorDigg);

        void showCaneclDiggCommentSuccess(JokeComment commentBean, ImageView ivCommentAuthorDigg);

        void fillArticleData(JokeArticle jokeArticle);

        void onLoadArticleFailed();

        /**
         * The position is the one given to deleteComment, returned as is.
         */
        void showDeleteCommentSuccess(int position);

        void showDeleteCommentFailed(ErrorMsg errorMsg);
    }

    interface Presenter extends BasePresenter {

        void loadCommentDetail(String articleId, String commentId);//加载评论详情

        /**
         * dataTime, skip and limit are passed to the data engine unchanged.
         */
        void loadReplyCommnetList(long dataTime, String articleId, String commentId, int skip, int limit);//加载回复列表

        void replyCmment(String articleId, String userId, String content, String parentCommentId, String mediaList);

        void diggComment(String articleId, String commentId, String userId, JokeComment commentBean, ImageView ivCommentAuthorDigg);

        void cancelCommentDigg(String articleId, String commentId, String userId, JokeComment commentBean, ImageView ivCommentAuthorDigg);

        void loadJokeDetail(String jokeId);

        void deleteComment(JokeComment jokeComment, int position);
    }
}
