/*
 * Fetches a user's feed of DynamicBean items page by page and reports it to DynamicFragment. It
 * keeps the accumulated list and three paging cursors. A refresh resets the cursors, then adopts
 * the reply's list and index map. A load-more sends the current cursors, appends the page and adds
 * the reply's counts to each cursor. Every reply ends in fillData with the whole list and the new
 * page, and any error shows the failed state.
 */
package com.melvabex.joke.jokemodule.personnel.dynamicold;

import com.blankj.utilcode.util.Utils;
import com.melvabex.joke.baselibrary.base.BaseMvpPresenter;
import com.melvabex.joke.componentservice.module.joke.bean.DynamicBean;
import com.melvabex.joke.componentservice.module.joke.bean.DynamicDataAll;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.data.engine.ArticleDataEngine;
import com.melvabex.joke.jokemodule.data.engine.EngineFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

@Deprecated
public class DynamicPresenter extends BaseMvpPresenter<DynamicFragment> implements DynamicContract.Presenter {

    /**
     * Picks which feed is requested and which title getTitle returns.
     */
    private int mCurrentType;
    private List<DynamicBean> mDataList;
    /**
     * Obtained once from EngineFactory, and supplies the observable for each feed request.
     */
    private ArticleDataEngine mDataEngine;
    private DynamicDataAll.DynamicIndex mDynamicIndex;
    private String mUserId;

    public DynamicPresenter(int type, String userId) {
        mCurrentType = type;
        mUserId = userId;
        mDataEngine = EngineFactory.getInstance().buildEngine(ArticleDataEngine.class);
        mDataList = new ArrayList<>();
        mDynamicIndex = new DynamicDataAll.DynamicIndex();
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            // Resets the cursors before they are read below, so a refresh requests from the start.
            mDynamicIndex.reset();
        }
        mDataEngine.getDynamicData(mCurrentType, mUserId, mDynamicIndex.myArticleIndex, mDynamicIndex.myCommentIndex, mDynamicIndex.upArticleIndex)
                .subscribe(new Observer<DynamicDataAll>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DynamicDataAll dynamicDataAll) {
                        if (isRefresh) {
                            // An empty refresh shows the empty state, and fillData below still
                            // runs, with an emptied list.
                            if (CollectionUtils.isEmpty(dynamicDataAll.dynamics)) {
                                // Clears the list so that the fillData call below empties the
                                // adapter, while the view shows its empty state.
                                mDataList = new ArrayList<>();
                                getView().showEmpty();
                            } else {
                                // The reply's own list becomes mDataList, so later pages are
                                // appended to it. Its index map becomes the cursor set for the
                                // next load-more.
                                mDataList = dynamicDataAll.dynamics;
                                mDynamicIndex = dynamicDataAll.indexMap;
                            }
                        } else {
                            // An empty page puts the footer in no-more-data mode and leaves the
                            // list and cursors unchanged. fillData below still passes the
                            // unchanged list.
                            if (CollectionUtils.isEmpty(dynamicDataAll.dynamics)) {
                                getView().finishLoadingAnim(false, true);
                            } else {
                                mDataList.addAll(dynamicDataAll.dynamics);
                                // The reply's counts are added as increments. For example, an
                                // article cursor of 20 with 10 returned gives 30 for the next
                                // request.
                                mDynamicIndex.myArticleIndex += dynamicDataAll.indexMap.myArticleIndex;
                                mDynamicIndex.upArticleIndex += dynamicDataAll.indexMap.upArticleIndex;
                                mDynamicIndex.myCommentIndex += dynamicDataAll.indexMap.myCommentIndex;
                                getView().finishLoadingAnim(false, false);
                            }
                        }

                        // Runs on every path, so the view always gets the whole accumulated list.
                        // newList is the reply's page as received.
                        getView().fillData(mDataList, dynamicDataAll.dynamics, isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures on refresh and on load-more both show the failed state.
                        getView().showLoadFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public String getTitle() {
        // Types 1, 2 and 3 each read a string from the application resources, and any other type
        // keeps the initial title.
        String title = "";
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

            default:
                break;

        }
        return title;
    }
}
