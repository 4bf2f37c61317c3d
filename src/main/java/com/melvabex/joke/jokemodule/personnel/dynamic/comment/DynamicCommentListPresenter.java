/*
 * Fetches a user's dynamic feed a page at a time, turns each item into its comment bean, and
 * pushes the results to the view. mDynamicIndex holds three paging cursors that go with every
 * request. A refresh resets them, replaces the list and adopts the reply's index map. A load-more
 * sends the current cursors, appends the page and adds the reply's counts to each cursor. Replies
 * end in fillData, showEmpty or showLoadFailed, together with finishLoadingAnim to stop the
 * matching animation.
 */
package com.melvabex.joke.jokemodule.personnel.dynamic.comment;

import com.blankj.utilcode.util.Utils;
import com.melvabex.joke.componentservice.http.bean.MyCommentBean;
import com.melvabex.joke.componentservice.module.joke.bean.DynamicBean;
import com.melvabex.joke.componentservice.module.joke.bean.DynamicDataAll;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.personnel.mycomment.MyCommentPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class DynamicCommentListPresenter extends MyCommentPresenter<DynamicCommentListContract.View> implements DynamicCommentListContract.Presenter {


    /**
     * Picks which feed is requested and the title from getTitle. Values 1, 2 and 3 have titles,
     * and any other value leaves the title at its initial value.
     */
    private int mCurrentType;
    /**
     * Replaced by a successful non-empty refresh, and appended to on each non-empty load-more
     * page.
     */
    private List<MyCommentBean> mDataList = new ArrayList<>();
    /**
     * Cursors sent with each request. After a refresh they come from the reply, and after a
     * load-more they are the sums of the returned counts.
     */
    private DynamicDataAll.DynamicIndex mDynamicIndex;
    private String mUserId;

    public DynamicCommentListPresenter(int type, String userId) {
        mCurrentType = type;
        mUserId = userId;
        mDynamicIndex = new DynamicDataAll.DynamicIndex();
    }

    @Override
    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            // Resets before the three fields are read below, so a refresh always requests from the
            // start.
            mDynamicIndex.reset();
        }
        mDataEngine.getDynamicData(mCurrentType, mUserId, mDynamicIndex.myArticleIndex, mDynamicIndex.myCommentIndex, mDynamicIndex.upArticleIndex)
                .subscribe(new Observer<DynamicDataAll>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DynamicDataAll dynamicDataAll) {
                        List<MyCommentBean> list = convertDynamic2CommentList(dynamicDataAll);
                        if (isRefresh) {
                            // An empty refresh shows the empty state and leaves the previous list
                            // and cursors in place. In both branches the refresh animation is then
                            // ended.
                            if (CollectionUtils.isEmpty(list)) {
                                getView().showEmpty();
                            } else {
                                mDataList = list;
                                // The reply's index map becomes the cursor set the next load-more
                                // starts from.
                                mDynamicIndex = dynamicDataAll.indexMap;
                                getView().fillData(mDataList, list, isRefresh);
                            }
                            getView().finishLoadingAnim(true, false);
                        } else {
                            if (CollectionUtils.isEmpty(list)) {
                                // An empty page puts the footer in no-more-data mode and leaves
                                // the list and cursors unchanged.
                                getView().finishLoadingAnim(false, true);
                            } else {
                                mDataList.addAll(list);
                                // The reply's counts are treated as increments. For example, an
                                // article cursor of 10 with 10 returned gives 20 for the next
                                // request.
                                mDynamicIndex.myArticleIndex += dynamicDataAll.indexMap.myArticleIndex;
                                mDynamicIndex.upArticleIndex += dynamicDataAll.indexMap.upArticleIndex;
                                mDynamicIndex.myCommentIndex += dynamicDataAll.indexMap.myCommentIndex;
                                getView().finishLoadingAnim(false, false);
                                getView().fillData(mDataList, list, isRefresh);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh shows the failed state. A failed load-more only finishes
                        // the loading animation.
                        if (isRefresh) {
                            getView().showLoadFailed();
                        } else {
                            getView().finishLoadingAnim(false, false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public String getTitle() {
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


    /**
     * A null reply or null item list gives an empty list, which loadData treats as an empty page.
     * Otherwise each feed item contributes its comment bean, in order.
     */
    private List<MyCommentBean> convertDynamic2CommentList(DynamicDataAll bean) {
        List<MyCommentBean> list = new ArrayList<>();
        if (bean == null || bean.dynamics == null) {
            return list;
        }

        for (DynamicBean itemBean : bean.dynamics) {
            list.add(itemBean.getMyComment());
        }
        return list;
    }
}
