/*
 * Carries out the comment detail screen's requests through a data engine from EngineFactory and
 * reports results to the attached view. Most actions hand the engine a NetCallback and forward
 * success, and for some actions failure, to the matching view method. loadJokeDetail instead
 * subscribes to an RxJava Observable from the engine. The engine is built in the constructor
 * through start, and setView must have attached a view before any response arrives, since the
 * reporting callbacks call getView() directly.
 */
package com.melvabex.joke.jokemodule.comment_detail;

import android.widget.ImageView;

import com.melvabex.joke.baselibrary.base.BaseMvpPresenter;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.jokemodule.comment_detail.engine.CommentDetailDataEngine;
import com.melvabex.joke.jokemodule.comment_detail.engine.EngineFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class CommentDetialPresenter  extends BaseMvpPresenter<CommentDetailContract.View> implements CommentDetailContract.Presenter{

    /**
     * Set in start and used by every request method without a null check.
     */
    private CommentDetailDataEngine commentDetailDataEngine;

    public CommentDetialPresenter(){
        // Building the engine here lets requests be made right after construction.
        start();
    }
    @Override
    public void start() {
        // The shared EngineFactory builds the engine from the given class.
        commentDetailDataEngine = EngineFactory.getInstance().buildEngine(CommentDetailDataEngine.class);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void loadCommentDetail(String articleId, String commentId) {
        // Both outcomes reach the view. The error details are not passed on; only
        // showCommentDetailFail is called.
        commentDetailDataEngine.requestCommentDetail(articleId, commentId, new ApiServiceManager.NetCallback<JokeComment>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                getView().showCommentDetailFail();
            }

            @Override
            public void onSucceed(JokeComment commentBean) {
                getView().showCommentDetailSuccess(commentBean);
            }
        });
    }

    @Override
    public void loadReplyCommnetList(long dataTime,String articleId, String commentId, int skip, int limit) {
        // This method adds no paging logic; dataTime, skip and limit reach the engine as given.
        commentDetailDataEngine.requestCommentList(dataTime,articleId, commentId, skip, limit, new ApiServiceManager.NetCallback<List<JokeComment>>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                getView().showReplyCommnetListFail();
            }

            @Override
            public void onSucceed(List<JokeComment> replyCommentBean) {
                getView().showReplyCommnetListSuccess(replyCommentBean);
            }
        });
    }

    @Override
    public void replyCmment(String articleId, String userId, String content, String parentCommentId, String mediaList) {
        // Only success reaches the view, with the new reply exactly as the engine returns it.
        commentDetailDataEngine.replyComment(articleId, userId, content, parentCommentId, mediaList,new ApiServiceManager.NetCallback<JokeComment>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
            }

            @Override
            public void onSucceed(JokeComment replyCommentBean) {
                getView().showReplyCommentSuccess(replyCommentBean);
            }
        });
    }

    @Override
    public void diggComment(String articleId, String commentId, String userId, JokeComment commentBean, ImageView ivCommentAuthorDigg) {
        // The callback captures commentBean and the ImageView and returns them unchanged, so the
        // view updates the comment and icon that were tapped. The result object itself is not
        // used.
        commentDetailDataEngine.replyCommentDigg(articleId, commentId, userId, new ApiServiceManager.NetCallback<Object>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {

            }

            @Override
            public void onSucceed(Object result) {
                getView().showDiggCommentSuccess(commentBean, ivCommentAuthorDigg);
            }
        });
    }

    @Override
    public void cancelCommentDigg(String articleId, String commentId, String userId, JokeComment commentBean, ImageView ivCommentAuthorDigg) {
        // Mirrors diggComment, reporting success through showCaneclDiggCommentSuccess with the
        // same captured comment and icon.
        commentDetailDataEngine.replyCommentCancelDigg(articleId, commentId, userId, new ApiServiceManager.NetCallback<Object>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {

            }

            @Override
            public void onSucceed(Object result) {
                getView().showCaneclDiggCommentSuccess(commentBean, ivCommentAuthorDigg);
            }
        });
    }

    @Override
    public void loadJokeDetail(String jokeId) {
        // onNext forwards each article to fillArticleData and onError reports the failure.
        // onSubscribe and onComplete do nothing, and the thread the results arrive on is set by
        // the engine's Observable.
        commentDetailDataEngine.getJokeDetail(jokeId)
                .subscribe(new Observer<JokeArticle>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JokeArticle jokeArticle) {
                        getView().fillArticleData(jokeArticle);
                    }

                    @Override
                    public void onError(Throwable e) {
                       getView().onLoadArticleFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void deleteComment(JokeComment jokeComment, int position) {
        // Only the comment's id is sent. The position stays with the callback and is returned on
        // success so the view can find the matching row. The ErrorMsg is passed through on
        // failure.
        commentDetailDataEngine.deleteCommentById(jokeComment.commentId, new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                getView().showDeleteCommentFailed(errorMsg);
            }

            @Override
            public void onSucceed(Boolean aBoolean) {
                getView().showDeleteCommentSuccess(position);
            }
        });
    }
}
