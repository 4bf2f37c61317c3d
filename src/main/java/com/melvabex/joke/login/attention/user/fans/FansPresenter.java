/*
 * Loads pages of one user's fans and hands them to FansFragment. loadData asks the data engine for
 * the rows after a cursor and keeps them in the inherited mList. It then tells the view to stop
 * its refresh or load-more animation and to show the empty, filled or failed state.
 */
package com.melvabex.joke.login.attention.user.fans;

import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.login.attention.user.AttentionUserPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝列表
 */
public class FansPresenter extends AttentionUserPresenter<FansFragment> implements FansConstract.Presenter {
    public FansPresenter(String mUserId) {
        super(mUserId);
    }

    @Override
    public void loadData(UserInfo lastUserinfo, final boolean isRefresh) {
        // The cursor stays empty on a refresh or when there is no last item, so the first page is
        // fetched. Otherwise it is the last item's sort id as text; for example, sort id 1024
        // becomes "1024".
        String lastSortId = "";
        if (!isRefresh && lastUserinfo != null) {
            lastSortId = lastUserinfo.getSortId() + "";
        }
        mDataEngine.getFansList(mUserId, lastSortId).subscribe(new Observer<List<UserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<UserInfo> userInfos) {
                if (mList == null) {
                    mList = new ArrayList<UserInfo>();
                }
                // A refresh drops the old rows before the new page is added. On load-more, an
                // empty page passes true to finishLoadingAnim to mark the end of the list, and a
                // non-empty page passes false.
                if (isRefresh) {
                    mList.clear();
                    getView().finishLoadingAnim(isRefresh, false);
                } else {
                    if (ObjectUtils.isEmpty(userInfos)) {
                        getView().finishLoadingAnim(isRefresh, true);
                    } else {
                        getView().finishLoadingAnim(isRefresh, false);
                    }
                }
                mList.addAll(userInfos);
                // Emptiness is judged on the whole accumulated list. An empty load-more page after
                // earlier rows still reaches fillData rather than showEmpty.
                if (ObjectUtils.isEmpty(mList)) {
                    getView().showEmpty();
                } else {
                    ((FansFragment) getView()).fillData(mList, userInfos, isRefresh);
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().finishLoadingAnim(isRefresh, false);
                // On failure the animation stops and the failure view is shown, for both refresh
                // and load-more.
                getView().showLoadFailed();
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
