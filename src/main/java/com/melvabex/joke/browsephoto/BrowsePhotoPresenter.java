/*
 * Carries out the browse screen's actions. It saves the current media through SavePhotoUtil and
 * reports the outcome to the attached view. It opens the ShareService dialog and reports a
 * successful share to the article API. It toggles an article's like on the server, then updates
 * the shared JokeArticle, the like text and EventBus listeners. Local state changes only inside
 * success callbacks, so failed requests leave everything as it was.
 */
package com.melvabex.joke.browsephoto;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.baselibrary.base.BaseMvpPresenter;
import com.melvabex.joke.baselibrary.utils.CountConvertUtil;
import com.melvabex.joke.baselibrary.utils.SavePhotoUtil;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowseMedia;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowsePhotoBean;
import com.melvabex.joke.browsephoto.util.BrowseActionLog;
import com.melvabex.joke.componentservice.event.JokeArticleChangedEvent;
import com.melvabex.joke.componentservice.event.JokeArticleLikeChangedEvent;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.share.ShareDialogListener;
import com.melvabex.joke.componentservice.module.share.ShareService;
import com.melvabex.joke.componentservice.module.share.bean.ShareBean;
import com.melvabex.joke.componentservice.util.ConvertUtil;

import org.greenrobot.eventbus.EventBus;

public class BrowsePhotoPresenter extends BaseMvpPresenter<BrowsePhotoContract.View> implements BrowsePhotoContract.Presenter {

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void savePhoto(BrowsePhotoBean browsePhotoBean, Context context, int currentPositon) {
        // currentPositon must be a valid index into browseMediaList.
        BrowseMedia browseMedia = browsePhotoBean.browseMediaList.get(currentPositon);
        // Type 1 takes the GIF path with a toast; every other type is saved through
        // saveStaticPhoto with "jpg". Both paths forward the result through getView(), so a view
        // must still be attached when the callback fires.
        if (browseMedia.getType() == 1) {
            ToastUtils.showShort("下载中...");
            SavePhotoUtil.saveGifPhoto(context, browseMedia.getDownLoadUrl(), true, new SavePhotoUtil.OperationResultListener() {
                @Override
                public void onSuccess(Object... objs) {
                    getView().savePhotoSuccess();
                }

                @Override
                public void onFail(Error errorMsg) {
                    getView().savePhotoFailed(errorMsg);
                }
            });
        } else {
            SavePhotoUtil.saveStaticPhoto(browseMedia.getDownLoadUrl(), context, "jpg", new SavePhotoUtil.OperationResultListener() {
                @Override
                public void onSuccess(Object... objs) {
                    getView().savePhotoSuccess();
                }

                @Override
                public void onFail(Error errorMsg) {
                    getView().savePhotoFailed(errorMsg);

                }
            });
        }
        // The save action is logged right after the save is started, before and regardless of its
        // outcome.
        BrowseActionLog.SAVE_PHOTO(browsePhotoBean);

    }

    @Override
    public void share(BrowsePhotoBean browsePhotoBean, Context context) {
        // The share bean is marked as coming from the browser. If no ShareService is registered in
        // Router, nothing is shown; context must be an Activity because of the cast below.
        final ShareBean shareBean = ConvertUtil.shareFromBrowse(browsePhotoBean,false);
        shareBean.setFromBrowse(true);
        ShareService shareService = (ShareService) Router.getInstance().getService(ShareService.class.getSimpleName());
        if (shareService != null) {
            shareService.showdialog(shareBean, (Activity) context, new ShareDialogListener() {
                @Override
                public boolean isFavorite() {
                    // Always reports not favorited; favorite and cancelFavorite below only show a
                    // toast.
                    return false;
                }

               
                @Override
                public void favorite() {
                    ToastUtils.showShort("收藏成功");

                }

                @Override public void cancelFavorite() {
                    ToastUtils.showShort("取消收藏成功");

                }

                @Override public void shareSuccessed() {
                    // The qualified call reaches the presenter's share(ShareBean) overload, which
                    // reports the share to the article API.
                    BrowsePhotoPresenter.this.share(shareBean);
                }
            });
        }
    }

    @Override
    public void likeArtic(final JokeArticle jokeArticle, final TextView likeText) {
        // The current liked flag picks cancel or like. Example: liked with likeCount 10, a
        // successful cancel sets liked false, count 9 and text CountConvertUtil.convert(9), and
        // unselects the text.
        if (jokeArticle.liked) {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().cancelLikeJokeArticle(jokeArticle.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onFailed(ErrorMsg errorMsg) {
                }

                @Override
                public void onSucceed(Object result) {
                    jokeArticle.liked = false;
                    jokeArticle.likeCount--;
                    likeText.setText(CountConvertUtil.convert(jokeArticle.likeCount));
                    likeText.setSelected(jokeArticle.liked);
                    // Both events carry the same mutated article, so other screens can refresh the
                    // like state and count.
                    EventBus.getDefault().post(new JokeArticleChangedEvent(jokeArticle));
                    EventBus.getDefault().post(new JokeArticleLikeChangedEvent(jokeArticle,false));
                }
            });
        } else {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().likeJokeArticle(jokeArticle.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onFailed(ErrorMsg errorMsg) {
                }

                @Override
                public void onSucceed(Object result) {
                    jokeArticle.liked = true;
                    jokeArticle.likeCount++;
                    // A successful like also clears disliked, so an article is never left both
                    // liked and disliked here.
                    jokeArticle.disliked = false;
                    likeText.setText(CountConvertUtil.convert(jokeArticle.likeCount));
                    likeText.setSelected(jokeArticle.liked);

                    EventBus.getDefault().post(new JokeArticleChangedEvent(jokeArticle));
                    EventBus.getDefault().post(new JokeArticleLikeChangedEvent(jokeArticle, true));
                }
            });
        }
    }

    /**
     * Server side record of a share; both callbacks are empty, so the result is ignored.
     */
    public void share(ShareBean shareBean) {
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().shareJokeArticle(shareBean.getArticleId()),
                new ApiServiceManager.NetCallback<Object>() {
                    @Override
                    public void onFailed(ErrorMsg errorMsg) {
                    }

                    @Override
                    public void onSucceed(Object result) {
                    }
                });
    }
}
