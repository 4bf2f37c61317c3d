/*
 * Runs the network and data work behind the joke detail screen and reports each result back to the
 * attached view. Requests go through the shared API service manager or an article data engine.
 * Success and failure callbacks then call view methods such as fillArticleData,
 * showCommentListSuccessed or refreshCommentLayout. Like and collect toggles change the shared
 * JokeArticle object in place and then post a JokeArticleChangedEvent so other screens can follow
 * the change. The presenter itself keeps three pieces of state: the comment paging offset, a
 * once-only flag for the first comment load, and a flag that blocks overlapping like requests.
 */
package com.melvabex.joke.jokemodule.detail;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpPresenter;
import com.melvabex.joke.componentservice.event.JokeArticleChangedEvent;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.module.userinfo.UserUIRouterHelper;
import com.melvabex.joke.jokemodule.data.engine.ArticleDataEngine;
import com.melvabex.joke.jokemodule.data.engine.EngineFactory;
import com.melvabex.joke.jokemodule.util.JokeActionLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JokeDetailPresenter extends BaseMvpPresenter<JokeDetailContract.View> implements JokeDetailContract.Presenter {
    /**
     * Set after the first comment request so initCommentList() only triggers a load once per
     * presenter.
     */
    private boolean hasInitCommentList;
    /**
     * True while a like or unlike request is pending; either callback sets it back to false, and
     * new like taps are ignored until then.
     */
    private boolean isLikeClicking;
    /**
     * Built once per presenter from the factory singleton; used for loading the article detail and
     * deleting comments.
     */
    private ArticleDataEngine mDataEngine = EngineFactory.getInstance().buildEngine(ArticleDataEngine.class);
    /**
     * Offset of the next comment page, sent with every comment request and advanced by the number
     * of comments received.
     */
    private int mPageStart;

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void loadJokeDetail(String articleId) {
        // The article arrives through an RxJava Observer: onNext passes it to the view to fill the
        // page, and onError makes the view show its load failure.
        mDataEngine.getJokeDetail(articleId).subscribe(new Observer<JokeArticle>() {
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
    public void saveMyHistory(String articleId) {
        // The view decides whether history may be recorded; when it says no, no request is sent.
        if (!getView().canSaveHistory()) {
            return;
        }

        // The save is sent with a null callback, so its outcome is not reported to the view.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().saveMyHistory(articleId), null);
    }

    @Override
    public void getCommentList(long clickCommentId, String articleID, String forceCommentId) {
        // clickCommentId and forceCommentId are passed straight to the API together with the
        // current offset, so one method serves both the first load and later pages.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().getCommentList(clickCommentId, articleID, mPageStart, forceCommentId), new ApiServiceManager.NetCallback<List<JokeComment>>() {
            @Override
            public void onFailed(ErrorMsg error) {
                getView().showCommentListFailed(error);
            }

            @Override
            public void onSucceed(List<JokeComment> data) {
                if (data != null) {
                    // Advances the offset by the page size; for example, pages of 20 and then 15
                    // comments move it from 0 to 20 to 35. A null result leaves the offset
                    // unchanged.
                    mPageStart += data.size();
                }
                // The view is notified even when data is null, so its success handler must accept
                // a null list.
                getView().showCommentListSuccessed(data);
            }
        });
    }

    @Override
    public void likeArticle(final JokeArticle mJokeArticle) {
        // Drops the tap while an earlier like or unlike is still pending, so two taps cannot send
        // conflicting requests.
        if (isLikeClicking) {
            return;
        }

        // The current liked state chooses the request: a liked article is unliked, any other
        // article is liked.
        if (mJokeArticle.liked) {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().cancelLikeJokeArticle(mJokeArticle.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onFailed(ErrorMsg error) {
                    isLikeClicking = false;
                }

                @Override
                public void onSucceed(Object data) {
                    isLikeClicking = false;
                    // Changes are applied to the caller's article object only after the server
                    // confirms; for example, likeCount 8 becomes 7 here.
                    mJokeArticle.liked = false;
                    mJokeArticle.likeCount--;
                    getView().refreshCommentLayout();

                    // The changed article is broadcast so other subscribers, such as list screens,
                    // can show the new like state.
                    EventBus.getDefault().post(new JokeArticleChangedEvent(mJokeArticle));
                }
            });
        } else {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().likeJokeArticle(mJokeArticle.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onFailed(ErrorMsg error) {
                    isLikeClicking = false;
                }

                @Override
                public void onSucceed(Object data) {
                    isLikeClicking = false;
                    mJokeArticle.liked = true;
                    mJokeArticle.likeCount++;
                    // Liking also clears the dislike mark, so the two states never both show as
                    // set after a successful like; for example, likeCount 7 becomes 8.
                    mJokeArticle.disliked = false;
                    getView().refreshCommentLayout();

                    EventBus.getDefault().post(new JokeArticleChangedEvent(mJokeArticle));
                }
            });
        }
        // The pending flag is raised after the request is issued; the callbacks above clear it.
        isLikeClicking = true;
    }

    @Override
    public void shareArticle(JokeArticle mJokeArticle) {
        // Only tells the server about the share; both callbacks are empty, so the view gets no
        // result.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().shareJokeArticle(mJokeArticle.articleId), new ApiServiceManager.NetCallback<Object>() {
            @Override
            public void onFailed(ErrorMsg error) {

            }

            @Override
            public void onSucceed(Object data) {

            }
        });
    }

    @Override
    public void collectArticle(final JokeArticle mJokeArticle) {
        // A user who is not logged in is sent to the login screen, started from the current top
        // activity, and no request is made.
        if (!UserInfoServiceHelper.getInstance().isLogin()) {
            Activity activity = ActivityUtils.getTopActivity();
            UserUIRouterHelper.startLoginActivity(activity);
            return;
        }
        // As with likes, the current collected flag decides whether to add or remove, and the
        // article is updated only in the success callback.
        if (mJokeArticle.collected) {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().cancelCollectJokeArticle(mJokeArticle.articleId), new ApiServiceManager.NetCallback<Object>() {
                // Failures in both branches are silent, leaving the collected flag and the screen
                // unchanged.
                @Override
                public void onFailed(ErrorMsg error) {

                }

                @Override
                public void onSucceed(Object data) {
                    mJokeArticle.collected = false;
                    getView().refreshCommentLayout();
                    ToastUtils.showShort("取消收藏成功");
                    EventBus.getDefault().post(new JokeArticleChangedEvent(mJokeArticle));
                    JokeActionLog.cancelFavoriteFail(mJokeArticle);
                }
            });

        } else {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().collectJokeArticle(mJokeArticle.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onFailed(ErrorMsg error) {

                }

                @Override
                public void onSucceed(Object data) {
                    mJokeArticle.collected = true;
                    getView().refreshCommentLayout();
                    ToastUtils.showShort("收藏成功");
                    EventBus.getDefault().post(new JokeArticleChangedEvent(mJokeArticle));
                    JokeActionLog.addFavoriteSuccess(mJokeArticle);
                }
            });
        }
    }

    /**
     * The comment's icon and count views are passed through to the callback so the view can update
     * just that row, and only after the server accepts the like.
     */
    @Override
    public void diggComment(String articleId, String commentId, String userId, final JokeComment commentsBean, final ImageView ivDigg, final TextView tvDigg) {
        //点赞评论，成功后更新界面
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().diggComment(articleId, commentId, userId), new ApiServiceManager.NetCallback<Object>() {
            @Override
            public void onFailed(ErrorMsg error) {

            }

            @Override
            public void onSucceed(Object data) {
                getView().showDiggCommentSuccess(commentsBean, ivDigg, tvDigg);
            }
        });
    }

    @Override
    public void cancelCommentDigg(String articleId, String commentId, String userId, final JokeComment commentsBean, final ImageView ivDigg, final TextView tvDigg) {
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().cancelDiggComment(articleId, commentId, userId), new ApiServiceManager.NetCallback<Object>() {
            @Override
            public void onFailed(ErrorMsg error) {

            }

            @Override
            public void onSucceed(Object data) {
                // Mirror of diggComment(): the same row views are handed back on success so the
                // view can undo that row's like display.
                getView().showCaneclDiggCommentSuccess(commentsBean, ivDigg, tvDigg);
            }
        });
    }

    @Override
    public void initCommentList(String articleId, JokeArticle jokeArticle, String forceCommentId) {
        // Requests the first page only once, with clickCommentId 0; later pages go through
        // getCommentList() directly.
        if (!hasInitCommentList) {
            getCommentList(0, articleId, forceCommentId);
            hasInitCommentList = true;
        }
    }

    @Override
    public void deleteComment(final JokeComment commentsBean, final int position) {
        // Deletion goes through the data engine by comment id; the list position is kept so the
        // view can remove that row on success.
        mDataEngine.deleteCommentById(commentsBean.commentId, new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onFailed(ErrorMsg error) {
                // A delete failure reuses the comment-list failure display.
                getView().showCommentListFailed(error);
            }

            @Override
            public void onSucceed(Boolean data) {
                getView().showdeleteCommentSuccess(position);
            }
        });
    }
}
