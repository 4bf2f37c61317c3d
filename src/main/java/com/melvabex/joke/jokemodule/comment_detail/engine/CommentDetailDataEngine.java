/*
 * Declares the data operations a comment-detail screen uses: loading one comment and a page of its
 * replies, liking and unliking a reply, posting a reply, deleting a comment and fetching the
 * parent article. Most report through an ApiServiceManager.NetCallback, but getJokeDetail returns
 * an RxJava Observable instead. The comment-detail EngineFactory finds the implementation by this
 * interface's simple name, so renaming the interface breaks that lookup.
 */
package com.melvabex.joke.jokemodule.comment_detail.engine;

import com.melvabex.joke.baselibrary.base.BaseDataEngine;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;

import io.reactivex.Observable;

import java.util.List;

public interface CommentDetailDataEngine extends BaseDataEngine {

    void requestCommentDetail(String articleId, String commentId, ApiServiceManager.NetCallback<JokeComment> callback);

    void requestCommentList(long id, String articleId, String lastCommentId, int pageStart, int pageSize, ApiServiceManager.NetCallback<List<JokeComment>> netCallback);

    void replyCommentDigg(String toUserId, String articleId, String commentByMeId, ApiServiceManager.NetCallback<Object> netCallback);

    void replyCommentCancelDigg(String toUserId, String articleId, String commentByMeId, ApiServiceManager.NetCallback<Object> netCallback);

    void replyComment(String articleId, String msg, String postId, String toUserId, String imageUrl, ApiServiceManager.NetCallback<JokeComment> replyCommentBeanNetCallback);

    Observable<JokeArticle> getJokeDetail(String id);

    void deleteCommentById(String id, ApiServiceManager.NetCallback<Boolean> callback);
}
