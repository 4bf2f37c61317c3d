package com.melvabex.joke.jokemodule.detail;

import android.widget.ImageView;
import android.widget.TextView;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.base.BaseView;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;

import java.util.List;

public interface JokeDetailContract {

    interface View extends BaseView<Presenter> {

        boolean canSaveHistory();

        void fillArticleData(JokeArticle jokeArticle);

        void onLoadArticleFailed();

        void refreshCommentLayout();

        void showCommentListSuccessed(List<JokeComment> jokeCommentList);

        void showCommentListFailed(ErrorMsg errorMsg);

        void showDiggCommentSuccess(JokeComment commentsBean, ImageView ivDigg, TextView tvDigg);

        void showCaneclDiggCommentSuccess(JokeComment commentsBean, ImageView ivDigg, TextView tvDigg);

        void showdeleteCommentSuccess(int position);

        void showdeleteCommentFailed(ErrorMsg errorMsg);
    }

    interface Presenter extends BasePresenter {

        void loadJokeDetail(String articleId);

        void initCommentList(String articleId, JokeArticle jokeArticle, String forceCommentId);

        void getCommentList(long clickCommentId, String articleID, String forceCommentId);

        void likeArticle(JokeArticle mJokeArticle);

        void collectArticle(JokeArticle mJokeArticle);

        void shareArticle(JokeArticle mJokeArticle);

        void saveMyHistory(String articleId);

        void diggComment(String articleId, String commentId, String userId, JokeComment commentsBean, ImageView ivDigg, TextView tvDigg);

        void cancelCommentDigg(String articleId, String commentId, String userId, JokeComment commentsBean, ImageView ivDigg, TextView tvDigg);

        void deleteComment(JokeComment commentsBean, int position);
    }
}
