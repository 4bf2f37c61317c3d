/*
 * Loads one of three dynamic lists for a user through the data engine: liked articles, commented
 * articles or posted articles. Paging uses three cursor values kept in mDynamicIndex. A refresh
 * resets them, replaces mDataList with the first page and adopts the returned index. A load-more
 * appends to mDataList and adds each returned index value to the running cursor. The same list
 * object goes to the view on each fill. It also decides whether deletion is allowed and sends
 * delete requests, reporting success with the card's position.
 */
package com.melvabex.joke.jokemodule.personnel.dynamic.article;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.Utils;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.joke.bean.DynamicBean;
import com.melvabex.joke.componentservice.module.joke.bean.DynamicDataAll;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.JokeListPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class DynamicArticleListPresenter extends JokeListPresenter<DynamicArticleListContract.View> implements DynamicArticleListContract.Presenter {
    private int mCurrentType;
    private String mUserId;
    /**
     * Holds three offsets: myArticleIndex, myCommentIndex and upArticleIndex. All three are sent
     * on every request, whatever the type.
     */
    private DynamicDataAll.DynamicIndex mDynamicIndex;

    public DynamicArticleListPresenter(int type, String userId) {
        mCurrentType = type;
        mUserId = userId;
        mDynamicIndex = new DynamicDataAll.DynamicIndex();
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // While a request is in flight, a new call only ends the view's animation, with noMoreData
        // false, and returns, so a refresh and a load-more never overlap.
        if (isLoading()) {
            getView().finishLoadingAnim(isRefresh, false);
            return;
        }
        startLoading();
        if (isRefresh) {
            // The reset happens before the request so a refresh always asks for the first page.
            mDynamicIndex.reset();
        }
        /*1 获取用户点赞列表
          2 获取用户评论列表
          3 获取用户发布列表*/
        mDataEngine.getDynamicData(mCurrentType, mUserId, mDynamicIndex.myArticleIndex, mDynamicIndex.myCommentIndex,mDynamicIndex.upArticleIndex)
                .subscribe(new Observer<DynamicDataAll>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DynamicDataAll dynamicDataAll) {
                        List<JokeArticle> list = convertDynamic2ArticleList(dynamicDataAll);
                        if (isRefresh) {
                            getView().finishLoadingAnim(true, false);
                            // An empty first page shows the empty state and leaves mDataList
                            // untouched, while mDynamicIndex keeps its reset values.
                            if (CollectionUtils.isEmpty(list)) {
                                getView().showEmpty();
                            } else {
                                mDataList = list;
                                // A refresh takes the returned index object as is, instead of
                                // adding it to the cursors as load-more does.
                                mDynamicIndex = dynamicDataAll.indexMap;
                                getView().fillData(mDataList, list, isRefresh);
                            }
                        } else {
                            if (CollectionUtils.isEmpty(list)) {
                                getView().finishLoadingAnim(false, true);
                            } else {
                                mDataList.addAll(list);
                                // Each returned value is treated as a count to add. For example, a
                                // cursor of 10 and a returned 10 give 20 for the next page.
                                mDynamicIndex.myArticleIndex+= dynamicDataAll.indexMap.myArticleIndex;
                                mDynamicIndex.upArticleIndex += dynamicDataAll.indexMap.upArticleIndex;
                                mDynamicIndex.myCommentIndex += dynamicDataAll.indexMap.myCommentIndex;
                                getView().finishLoadingAnim(false, false);
                                getView().fillData(mDataList, list, isRefresh);
                            }
                        }
                        // finishLoading is called here and again in onComplete; on an error it is
                        // called once.
                        finishLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure ends the loading animation; only a refresh shows the
                        // failed state.
                        getView().finishLoadingAnim(isRefresh, false);
                        if (isRefresh) {
                            getView().showLoadFailed();
                        }
                        finishLoading();
                    }

                    @Override
                    public void onComplete() {
                        finishLoading();
                    }
                });
    }

    private List<JokeArticle> convertDynamic2ArticleList(DynamicDataAll data) {
        List<JokeArticle> list = new ArrayList<>();
        // A null response or a null dynamics list gives an empty list, which counts as an empty
        // refresh or as the end of data.
        if (data == null || data.dynamics == null) {
            return list;
        }
        for (DynamicBean dynamic : data.dynamics) {
            list.add(dynamic.getArticle());
        }
        return list;
    }

    @Override
    public String getTitle() {
        String title = "";
        // Any type other than 1, 2 or 3 leaves the title as the empty string.
        switch (mCurrentType) {
            case 1:
                title = Utils.getApp().getResources().getString(R.string.joke_dynamic_like_article);
                break;
            case 2:
                title = Utils.getApp().getResources().getString(R.string.joke_dynamic_my_comment);
                break;
            case 3:
                title = Utils.getApp().getResources().getString(R.string.joke_dynamic_my_article);
                break;
        }
        return title;
    }

    @Override
    public boolean canDeleteArticle() {
        // Deletion needs type 3, a non-empty user id equal to the logged-in user's id, and a
        // logged-in session. The null-safe emptiness check runs first, so equals is never called
        // on a null id.
        return mCurrentType == 3 && ObjectUtils.isNotEmpty(mUserId) &&
                mUserId.equals(UserInfoServiceHelper.getInstance().getUserId()) &&
                UserInfoServiceHelper.getInstance().isLogin();
    }

    @Override
    public void deleteArticle(JokeArticle jokeArticle, final int position) {
        // The request uses the logged-in user's id, not mUserId; canDeleteArticle already requires
        // the two to match.
        String userId = UserInfoServiceHelper.getInstance().getUserId();
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().deleteCard(userId, jokeArticle.getArticleId())
                , new ApiServiceManager.NetCallback<Object>() {
                    @Override
                    public void onFailed(ErrorMsg errorMsg) {

                    }

                    @Override
                    public void onSucceed(Object object) {
                        // The position is the bind-time one passed in, and the view uses it to
                        // remove that row.
                        getView().onDeleteArticleSuccess(position);
                    }
                });
    }

    @Override
    public int getDynamicPageType() {
        return mCurrentType;
    }

    @Override
    public int getEmptyImgResourceId() {
        // The owner sees the personal placeholder, and anyone viewing another user's page sees the
        // other one.
        if (mUserId.equals(UserInfoServiceHelper.getInstance().getUserId())) {
            return R.drawable.personal_card_empty_placeholder;
        } else {
            return R.drawable.other_card_empty_placeholder;
        }
    }
}
