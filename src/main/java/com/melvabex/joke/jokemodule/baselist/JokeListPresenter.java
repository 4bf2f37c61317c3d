/*
 * Base presenter for joke list screens that sends like, dislike, share, collect and comment-like
 * requests, and updates the article and its row only when a request succeeds. Like and dislike use
 * the row's itemView tag as a busy flag: it is set true once a request is sent and reset to false
 * by either callback, so taps made while a request is in flight are ignored. Article changes are
 * posted on the default EventBus as JokeArticleChangedEvent, and like changes also as
 * JokeArticleLikeChangedEvent. Subclasses wrap their loads in startLoading and finishLoading and
 * call isLoading first to throttle repeat loads.
 */
package com.melvabex.joke.jokemodule.baselist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpPresenter;
import com.melvabex.joke.baselibrary.utils.CountConvertUtil;
import com.melvabex.joke.componentservice.event.JokeArticleChangedEvent;
import com.melvabex.joke.componentservice.event.JokeArticleLikeChangedEvent;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.module.userinfo.UserUIRouterHelper;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListBaseHolder;
import com.melvabex.joke.jokemodule.data.engine.ArticleDataEngine;
import com.melvabex.joke.jokemodule.data.engine.EngineFactory;
import com.melvabex.joke.jokemodule.util.JokeActionLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class JokeListPresenter<V extends JokeListContract.View<? extends JokeListContract.Presenter>> extends BaseMvpPresenter<V> implements JokeListContract.Presenter {

    /**
     * Set by startLoading and cleared by finishLoading; isLoading consults it only within the
     * interval window.
     */
    protected boolean mIsLoading;
    /**
     * Start time of the last load in milliseconds; it is zero until the first start, so the first
     * gap is huge and isLoading returns false.
     */
    protected long mLastLoadTime;
    /**
     * Ten seconds: once this long has passed since the last load started, isLoading ignores
     * mIsLoading.
     */
    private static final long LOAD_TIME_INTERVAL = 10 * 1000;

    protected ArticleDataEngine mDataEngine = EngineFactory.getInstance().buildEngine(ArticleDataEngine.class);
    protected List<JokeArticle> mDataList = new ArrayList<>();

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void likeArticle(final JokeListBaseHolder holder, final JokeArticle jokeArticle, int position) {
        // The row must already hold a Boolean tag, because a null tag cannot be unboxed here; true
        // means a like or dislike request is still pending.
        final boolean isClicking = (boolean) holder.itemView.getTag();
        if (isClicking) {
            return;
        }
        // The current state picks the request: a liked article sends the cancel request, otherwise
        // the like request.
        if (jokeArticle.liked) {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().cancelLikeJokeArticle(jokeArticle.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onFailed(ErrorMsg errorMsg) {
                    // On failure only the busy flag is reset; the article and the row keep their
                    // state.
                    holder.itemView.setTag(false);
                }

                @Override
                public void onSucceed(Object o) {
                    holder.itemView.setTag(false);
                    jokeArticle.liked = false;
                    // The count is adjusted locally by one rather than reloaded, e.g. 12 becomes
                    // 11.
                    jokeArticle.likeCount = jokeArticle.likeCount - 1;
                    // Redraws the row's bottom bar from the updated article before the events
                    // notify other listeners.
                    holder.fillBottom(jokeArticle);
                    EventBus.getDefault().post(new JokeArticleChangedEvent(jokeArticle));
                    EventBus.getDefault().post(new JokeArticleLikeChangedEvent(jokeArticle, false));
                }
            });
        } else {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().likeJokeArticle(jokeArticle.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onFailed(ErrorMsg errorMsg) {
                    holder.itemView.setTag(false);
                }

                @Override
                public void onSucceed(Object o) {
                    holder.itemView.setTag(false);
                    jokeArticle.liked = true;
                    jokeArticle.likeCount = jokeArticle.likeCount + 1;
                    // Liking clears a dislike locally, which keeps the two states exclusive; the
                    // dislike path below does the reverse.
                    jokeArticle.disliked = false;
                    holder.fillBottom(jokeArticle);
                    holder.mIvWechatShare.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new JokeArticleChangedEvent(jokeArticle));
                    EventBus.getDefault().post(new JokeArticleLikeChangedEvent(jokeArticle, true));

                }
            });
            // Logged when the like request is sent, not when it succeeds, and only for liking, not
            // for cancelling.
            JokeActionLog.clickArticleLike(jokeArticle);
        }

        // Marks the row busy after the request is started; whichever callback runs later sets it
        // back to false.
        holder.itemView.setTag(true);
    }

    @Override
    public void shareArticle(JokeArticle jokeArticle, final JokeListBaseHolder holder) {

            // Reports the share to the server; neither callback changes the article or the row.
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().shareJokeArticle(jokeArticle.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onFailed(ErrorMsg errorMsg) {
                }

                @Override
                public void onSucceed(Object o) {
                }
            });
    }

    @Override
    public void dislikeArticle(final JokeListBaseHolder holder, final JokeArticle jokeArticle, int position) {
        final boolean isClicking = (boolean) holder.itemView.getTag();
        if (isClicking) {
            return;
        }
        // Same busy-flag scheme as likeArticle, with the cancel or set request chosen by the
        // current dislike state.
        if (jokeArticle.disliked) {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().cancelDislikeJokeArticle(jokeArticle.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onFailed(ErrorMsg errorMsg) {
                    holder.itemView.setTag(false);
                }

                @Override
                public void onSucceed(Object o) {
                    holder.itemView.setTag(false);
                    // Cancelling a dislike changes no counts, only the flag and the row.
                    jokeArticle.disliked = false;
                    holder.fillBottom(jokeArticle);
                    EventBus.getDefault().post(new JokeArticleChangedEvent(jokeArticle));
                }
            });
        } else {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().dislikeJokeArticle(jokeArticle.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onFailed(ErrorMsg errorMsg) {
                    holder.itemView.setTag(false);
                }

                @Override
                public void onSucceed(Object o) {
                    holder.itemView.setTag(false);
                    jokeArticle.disliked = true;
                    // Disliking a liked article also withdraws the like locally, e.g. likeCount 5
                    // becomes 4, and posts a like-changed event with false.
                    if (jokeArticle.liked) {
                        jokeArticle.liked = false;
                        jokeArticle.likeCount = jokeArticle.likeCount - 1;
                        EventBus.getDefault().post(new JokeArticleLikeChangedEvent(jokeArticle, false));
                    }
                    holder.fillBottom(jokeArticle);
                    EventBus.getDefault().post(new JokeArticleChangedEvent(jokeArticle));
                }
            });
            JokeActionLog.clickArticleDislike(jokeArticle);
        }
        holder.itemView.setTag(true);
    }

    @Override
    public void collectArticle(final JokeListBaseHolder holder, final JokeArticle jokeArticle, int position) {
        // Collecting needs a signed-in user; otherwise the login screen opens from the row's
        // context and no request is sent.
        if (!UserInfoServiceHelper.getInstance().isLogin()) {
            UserUIRouterHelper.startLoginActivity(holder.itemView.getContext());
            return;
        }

        if (jokeArticle.isCollected()) {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().cancelCollectJokeArticle(jokeArticle.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onFailed(ErrorMsg errorMsg) {

                }

                @Override
                public void onSucceed(Object o) {
                    jokeArticle.setCollected(false);
                    // A short toast confirms the change, and the changed-event lets other screens
                    // refresh their copy of the article.
                    ToastUtils.showShort("取消收藏成功");
                    EventBus.getDefault().post(new JokeArticleChangedEvent(jokeArticle));
                    JokeActionLog.cancelFavoriteFail(jokeArticle);
                }
            });
        } else {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().collectJokeArticle(jokeArticle.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onFailed(ErrorMsg errorMsg) {

                }

                @Override
                public void onSucceed(Object o) {
                    jokeArticle.setCollected(true);
                    ToastUtils.showShort("收藏成功");
                    EventBus.getDefault().post(new JokeArticleChangedEvent(jokeArticle));
                    JokeActionLog.addFavoriteSuccess(jokeArticle);

                }
            });
        }
    }

    @Override
    public void likeGodComment(final JokeComment commentsBean, final ImageView ivDigg, final TextView tvDigg) {

        // The signed-in user's id goes with both the digg and the cancel request, along with the
        // comment's article id and comment id.
        String toUserId = UserInfoServiceHelper.getInstance().getUserId();

        // No busy flag guards this action; the comment and its views change only in a success
        // callback.
        if (commentsBean.liked) {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().cancelDiggComment(commentsBean.getBelongArticleId(), commentsBean.getCommentId(), toUserId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onFailed(ErrorMsg errorMsg) {

                }

                @Override
                public void onSucceed(Object o) {
                    commentsBean.liked = false;
                    commentsBean.likeCount = commentsBean.likeCount - 1;
                    // Both the icon and the count text show the liked look through their selected
                    // state, and the count is reformatted by CountConvertUtil.
                    ivDigg.setSelected(false);
                    tvDigg.setSelected(false);
                    tvDigg.setText(CountConvertUtil.convert(commentsBean.getLikeCount()));
                }
            });
        } else {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().diggComment(commentsBean.getBelongArticleId(), commentsBean.getCommentId(), toUserId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onFailed(ErrorMsg errorMsg) {

                }

                @Override
                public void onSucceed(Object o) {
                    commentsBean.liked = true;
                    commentsBean.likeCount = commentsBean.likeCount + 1;
                    ivDigg.setSelected(true);
                    tvDigg.setSelected(true);
                    tvDigg.setText(CountConvertUtil.convert(commentsBean.getLikeCount()));
                }
            });
        }
    }

    /**
     * 防止多次重复加载
     *
     * @return true: 正在加载 否则false
     */
    protected boolean isLoading() {
        // Throttles loads by the time since the last startLoading, not the time since the last
        // finish.
        long time = System.currentTimeMillis();
        long timeGap = (time - mLastLoadTime);

        // Within ten seconds, an unfinished load blocks, and any start under one second ago blocks
        // even if it has finished. For example, a finished load with a gap of 500 ms gives true,
        // with 3000 ms gives false, and an unfinished one at 3000 ms gives true.
        if (timeGap < LOAD_TIME_INTERVAL) {
            return mIsLoading || timeGap < 1000;
        } else {
            // From ten seconds on this returns false even if mIsLoading is still set, so a load
            // that never calls finishLoading stops blocking after ten seconds.
            return false;
        }
    }

    /**
     * Records the start time that isLoading measures its gaps from.
     */
    protected void startLoading() {
        mIsLoading = true;
        mLastLoadTime = System.currentTimeMillis();
    }

    protected void finishLoading() {
        // Leaves mLastLoadTime unchanged, so the one-second guard still applies right after a fast
        // load.
        mIsLoading = false;
    }
}
