/*
 * Presenter for the my-comments screen that loads pages of the user's comments and deletes one,
 * forwarding each result to its view. The constructor builds the ArticleDataEngine at once, so
 * requests can be made right after creation; results come back through the engine's callbacks
 * rather than return values.
 */
package com.melvabex.joke.jokemodule.personnel.mycomment;

import com.blankj.utilcode.util.ActivityUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpPresenter;
import com.melvabex.joke.baselibrary.utils.ProgressDialogUtils;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.MyCommentBean;
import com.melvabex.joke.jokemodule.data.engine.ArticleDataEngine;
import com.melvabex.joke.jokemodule.data.engine.EngineFactory;
import com.melvabex.joke.jokemodule.util.JokeActionLog;

import java.util.List;

public class MyCommentPresenter<V extends MyCommentContract.View<? extends MyCommentContract.Presenter>>
        extends BaseMvpPresenter<V> implements MyCommentContract.Presenter {

    protected ArticleDataEngine mDataEngine;

    public MyCommentPresenter() {
        start();
    }

    @Override
    public void start() {
        mDataEngine = EngineFactory.getInstance().buildEngine(ArticleDataEngine.class);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void getMyCommentList(final int pageIndex, final boolean refresh) {
        // Always asks for 10 items per page; the refresh flag is not sent to the engine but echoed
        // back to the view on both success and failure so it can tell which kind of load ended.
        mDataEngine.getMyCommentList(pageIndex, 10, new ApiServiceManager.NetCallback<List<MyCommentBean>>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                getView().onGetMyCommentListFail(refresh);
            }

            @Override
            public void onSucceed(List<MyCommentBean> myCommentBeanList) {
                getView().onGetMyCommentListSuccess(myCommentBeanList, refresh);
            }
        });
    }

    @Override
    public void deleteCommentById(final int position, final String commentId) {
        // A progress dialog is shown over the top activity until either callback dismisses it.
        ProgressDialogUtils.showProgressDialog(ActivityUtils.getTopActivity());
        mDataEngine.deleteCommentById(commentId, new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                // A failed delete only closes the dialog; the view is not notified.
                dismissDialog();
            }

            @Override
            public void onSucceed(Boolean aBoolean) {
                dismissDialog();
                // On success the action is logged before the view receives the position and
                // comment id.
                JokeActionLog.deleteMyCommentItemSuccess();
                getView().onDeleteCommentSuccess(position, commentId);
            }
        });
    }

    private void dismissDialog() {
        ProgressDialogUtils.dismissProgressDialog();
    }
}
