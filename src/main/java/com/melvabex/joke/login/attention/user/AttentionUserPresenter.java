/*
 * Loads the follow list of one user through UserDataEngine and feeds the view page by page. A
 * refresh clears mList before adding the new page, while a load-more appends to it. So mList
 * always holds every item loaded since the last refresh, and that whole list is what the view
 * receives.
 */
package com.melvabex.joke.login.attention.user;

import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpPresenter;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.login.data.engine.EngineFactory;
import com.melvabex.joke.login.data.engine.UserDataEngine;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表界面
 */

public class AttentionUserPresenter<V extends AttentionUserContract.View<? extends AttentionUserContract.Presenter>>
        extends BaseMvpPresenter<V>
        implements AttentionUserContract.Presenter {

    protected UserDataEngine mDataEngine;

    protected String mUserId;
    /**
     * Created on the first result and kept across calls.
     */
    protected List<UserInfo> mList;

    public AttentionUserPresenter(String userId) {
        mUserId = userId;
        mDataEngine = EngineFactory.getInstance().buildEngine(UserDataEngine.class);
    }

    public AttentionUserPresenter() {
        mDataEngine = EngineFactory.getInstance().buildEngine(UserDataEngine.class);
    }


    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void loadData(UserInfo lastUserinfo,final boolean isRefresh) {

        // Paging cursor: empty for a refresh or when there is no last item, otherwise the last
        // item's sort id as text; for example, sort id 42 gives "42".
        String lastSortId = "";
        if (!isRefresh && lastUserinfo != null) {
            lastSortId = lastUserinfo.getSortId() + "";
        }

        mDataEngine.getAttentionUserList(mUserId, lastSortId)
                .subscribe(new Observer<List<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<UserInfo> userInfos) {
                        if (mList == null) {
                            mList = new ArrayList<>();
                        }
                        if (isRefresh) {
                            mList.clear();
                            getView().finishLoadingAnim(isRefresh,false);
                        } else {
                            // An empty load-more page marks the end, so the view is told there is
                            // no more data.
                            if (ObjectUtils.isEmpty(userInfos)) {
                                getView().finishLoadingAnim(isRefresh,true);
                            } else {
                                getView().finishLoadingAnim(isRefresh,false);
                            }
                        }

                        mList.addAll(userInfos);
                        // Checked after appending, so an empty refresh shows the empty view, while
                        // an empty load-more with items already loaded still refills the list.
                        if (ObjectUtils.isEmpty(mList)) {
                            getView().showEmpty();
                        } else {
                            getView().fillData(mList, userInfos, isRefresh);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the animation without the no-more flag and switches the
                        // view to its failure state.
                        getView().finishLoadingAnim(isRefresh, false);
                        getView().showLoadFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
