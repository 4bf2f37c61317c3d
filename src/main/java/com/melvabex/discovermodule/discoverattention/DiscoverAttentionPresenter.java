/*
 * Loads the followed topics for the attention page and decides what the view shows. Each loadData
 * call subscribes to the engine's list stream. A result updates the shared mList, ends the loading
 * animation with a flag that is true only for an empty load-more page, then shows either the empty
 * state or the data. An error goes to the base class's failure handling.
 */
package com.melvabex.discovermodule.discoverattention;

import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.discovermodule.BaseDiscoverPresenter;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DiscoverAttentionPresenter extends BaseDiscoverPresenter<DiscoverAttentionsFragment> implements DiscoverAttentionContract.Presenter {


    @Override
    public void loadData(int id, final boolean isRefresh) {

        String userId = UserInfoServiceHelper.getInstance().getUserId();
        mDataEngine.getFollowTopicList(id, userId).subscribe(new Observer<List<DiscoverListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<DiscoverListBean> discoverListBeanList) {


                if (mList == null) {
                    mList = new ArrayList<>();
                }

                // Only a refresh replaces mList; a load-more page leaves mList as it was and
                // reaches the view only as the second fillData argument.
                if (isRefresh) {
                    mList.clear();
                    mList.addAll(discoverListBeanList);
                    getView().finishLoadingAnim(isRefresh, false);
                } else {
                    if (ObjectUtils.isEmpty(discoverListBeanList)) {
                        getView().finishLoadingAnim(isRefresh, true);
                    } else {
                        getView().finishLoadingAnim(isRefresh, false);

                    }
                }
                // Checks mList, not the new page: with 10 items kept and an empty load-more page,
                // finishLoadingAnim(false, true) runs and then fillData(mList, empty list, false).
                if (ObjectUtils.isEmpty(mList)) {
                    getView().showEmpty();
                } else {
                    getView().fillData(mList, discoverListBeanList, isRefresh);

                }
            }

            @Override
            public void onError(Throwable e) {
                onLoadFailed(isRefresh);
            }

            @Override
            public void onComplete() {

            }
        });


    }

}
