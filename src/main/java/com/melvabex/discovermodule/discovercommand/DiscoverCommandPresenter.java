/*
 * Loads the command topic list through the data engine and pushes each result to the fragment. A
 * refresh replaces the shared mList with the response, while a non-refresh call leaves mList
 * unchanged and only checks whether the response was empty. The view then gets either the empty
 * state or fillData with both the whole list and the new batch, and any error goes to the base
 * onLoadFailed.
 */
package com.melvabex.discovermodule.discovercommand;

import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.discovermodule.BaseDiscoverPresenter;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DiscoverCommandPresenter extends BaseDiscoverPresenter<DiscoverCommandFragment> implements DiscoverCommandContract.Presenter {

    @Override
    public void loadData(int id, final boolean isRefresh) {

        mDataEngine.getTopicCommadnList(id).subscribe(new Observer<List<DiscoverListBean>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<DiscoverListBean> discoverListBeans) {
                // The list is created lazily on the first response.
                if (mList == null) {
                    mList = new ArrayList<>();
                }
                if (isRefresh) {
                    mList.clear();
                    mList.addAll(discoverListBeans);
                    getView().finishLoadingAnim(isRefresh,false);
                } else {
                    // For example, a non-refresh load returning [] calls finishLoadingAnim(false,
                    // true), while one returning 3 items calls finishLoadingAnim(false, false).
                    if (ObjectUtils.isEmpty(discoverListBeans)){
                        getView().finishLoadingAnim(isRefresh,true);
                    }else {
                        getView().finishLoadingAnim(isRefresh, false);
                    }
                }
                // The check is on the accumulated list, not the response, so an empty non-refresh
                // response still reaches fillData when earlier items exist.
                if (ObjectUtils.isEmpty(mList)) {
                    getView().showEmpty();
                } else {
                    getView().fillData(mList, discoverListBeans, isRefresh);
                }
            }

            @Override
            public void onError(Throwable e) {
                // isRefresh is passed on so the base class can tell which kind of load failed.
                onLoadFailed(isRefresh);
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
