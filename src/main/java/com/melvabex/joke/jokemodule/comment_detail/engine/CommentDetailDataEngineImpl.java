/*
 * Implements CommentDetailDataEngine by turning each call into a request on the ApiServiceManager
 * singleton. The article API service builds every call except the one in deleteCommentById, which
 * uses the user API service. Each callback-style method wraps the caller's callback in an
 * anonymous NetCallback that forwards onFailed and onSucceed unchanged. getJokeDetail instead
 * adapts the same kind of callback into an Observable built by RxJavaUtils.doRxInMainThread. The
 * class holds no fields.
 */
package com.melvabex.joke.jokemodule.comment_detail.engine;

import com.melvabex.joke.baselibrary.utils.RxJavaUtils;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class CommentDetailDataEngineImpl implements CommentDetailDataEngine {

    @Override
    public void requestCommentDetail(String articleId, String commentId, final ApiServiceManager.NetCallback<JokeComment> callback) {
        // Both the article id and the comment's own id go to getCommentDetail, and the resulting
        // JokeComment or ErrorMsg is passed straight through.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().getCommentDetail(articleId, commentId), new ApiServiceManager.NetCallback<JokeComment>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                callback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(JokeComment commentBean) {
                callback.onSucceed(commentBean);
            }
        });
    }

    @Override
    public void requestCommentList(long id, String articleId, String lastCommentId, int pageStart, int pageSize, final ApiServiceManager.NetCallback<List<JokeComment>> netCallback) {
        // All five paging arguments reach getReplyCommentList in the same order, and the returned
        // list is handed over as is, with no filtering or merging into earlier pages.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().getReplyCommentList(id, articleId, lastCommentId, pageStart, pageSize), new ApiServiceManager.NetCallback<List<JokeComment>>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                netCallback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(List<JokeComment> replyCommentBeans) {
                netCallback.onSucceed(replyCommentBeans);
            }
        });
    }

    @Override
    public void replyCommentDigg(String toUserId, String articleId, String commentByMeId, final ApiServiceManager.NetCallback<Object> netCallback) {
        // Liking and unliking take the same three arguments and differ only in calling diggComment
        // rather than cancelDiggComment; the untyped Object response is forwarded as is.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().diggComment(toUserId, articleId, commentByMeId), new ApiServiceManager.NetCallback<Object>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                netCallback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(Object o) {
                netCallback.onSucceed(o);
            }
        });
    }

    @Override
    public void replyCommentCancelDigg(String toUserId, String articleId, String commentByMeId, final ApiServiceManager.NetCallback<Object> netCallback) {
        // Mirror of replyCommentDigg that uses cancelDiggComment.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().cancelDiggComment(toUserId, articleId, commentByMeId), new ApiServiceManager.NetCallback<Object>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                netCallback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(Object o) {
                netCallback.onSucceed(o);
            }
        });
    }

    @Override
    public void replyComment(String articleId, String msg, String postId, String toUserId, String imageUrl,
                             final ApiServiceManager.NetCallback<JokeComment> replyCommentBeanNetCallback) {
        // The server's JokeComment for the new reply is forwarded unchanged to the caller's
        // callback.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().
                replyComment(articleId, msg, postId, toUserId, null), new ApiServiceManager.NetCallback<JokeComment>() {

            @Override
            public void onFailed(ErrorMsg errorMsg) {
                replyCommentBeanNetCallback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(JokeComment replyCommentBean) {
                replyCommentBeanNetCallback.onSucceed(replyCommentBean);
            }
        });
    }

    @Override
    public Observable<JokeArticle> getJokeDetail(final String id) {
        // The request is issued inside subscribe, so it runs only when a subscriber triggers this
        // ObservableOnSubscribe, not when getJokeDetail returns.
        return RxJavaUtils.doRxInMainThread(new ObservableOnSubscribe<JokeArticle>() {
            @Override
            public void subscribe(final ObservableEmitter<JokeArticle> emitter) throws Exception {
                ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().getJokeDetail(id), new ApiServiceManager.NetCallback<JokeArticle>() {
                    @Override
                    public void onFailed(ErrorMsg errorMsg) {
                        // A failure becomes onError with a plain Throwable whose message is
                        // errorMsg.getMsg(); no other ErrorMsg field reaches subscribers.
                        emitter.onError(new Throwable(errorMsg.getMsg()));
                    }

                    @Override
                    public void onSucceed(JokeArticle jokeArticle) {
                        // Success emits the single JokeArticle through onNext.
                        emitter.onNext(jokeArticle);
                    }
                });
            }
        });
    }

    @Override
    public void deleteCommentById(String id, final ApiServiceManager.NetCallback<Boolean> callback) {
        // Deletion goes through the user API service, and the server's Boolean is forwarded as is.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getUserApiService().deleteCommentById(id), new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                callback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(Boolean aBoolean) {
                callback.onSucceed(aBoolean);
            }
        });
    }
}
