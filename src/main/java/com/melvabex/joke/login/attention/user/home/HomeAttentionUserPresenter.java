/*
 * Loads the home follow list in two stages. A refresh first asks the server whether the user
 * already follows anyone. If so, it posts HomeAttentionShowArticleEvent to switch to followed
 * articles; if not, it loads the user list from the start. Load-more skips the check and continues
 * from the last item's register time. Rows accumulate in the inherited mList and drive the view's
 * animation, empty and failure states. hasAttentionUser runs the same check on its own, without
 * loading any list.
 */
package com.melvabex.joke.login.attention.user.home;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.event.HomeAttentionShowArticleEvent;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.login.attention.user.AttentionUserPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页关注列表
 */
public class HomeAttentionUserPresenter extends AttentionUserPresenter<HomeAttentionUserFragment> implements HomeAttentionUserContract.Presenter{

    @Override
    public void loadData(final UserInfo lastUserinfo, final boolean isRefresh) {
        if (isRefresh) {
            //每次下拉刷新之前,先请求服务器判断自己是否有关注的用户
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getUserApiService().getHasAttentionUser(), new ApiServiceManager.NetCallback<Boolean>() {
                @Override
                public void onFailed(ErrorMsg errorMsg) {
                    // On failure the server's message is shown as a toast, then loading stops and
                    // the failure view appears.
                    ToastUtils.showShort(errorMsg.getMsg());
                    getView().finishLoadingAnim(isRefresh, false);
                    getView().showLoadFailed();
                }

                @Override
                public void onSucceed(Boolean aBoolean) {
                    // A true answer only posts the event; no list is loaded and finishLoadingAnim
                    // is not called in this branch.
                    if (aBoolean) {//true表示服务端返回自己关注有用户
                        //通知切换为显示关注的文章
                        EventBus.getDefault().post(new HomeAttentionShowArticleEvent(true));
                    } else {
                        // The literal true matches isRefresh here, because this branch runs only
                        // on refresh.
                        realLoadData(lastUserinfo, true);
                    }
                }
            });
        } else {
            //不是刷新,直接请求数据
            realLoadData(lastUserinfo, false);
        }
    }

    private void realLoadData(UserInfo lastUserinfo, final boolean isRefresh) {
        // The cursor stays empty on a refresh or when there is no last item, so the first page is
        // fetched. Otherwise it is the last user's register time as text; for example, 1500000000
        // becomes "1500000000".
        String lastRegistTime = "";
        if (!isRefresh && lastUserinfo != null) {
            lastRegistTime = lastUserinfo.getRegisterTime()+"";
        }
        mDataEngine.getKOLUserList(lastRegistTime).subscribe(new Observer<List<UserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<UserInfo> userInfos) {
                if (mList == null) {
                    mList = new ArrayList<UserInfo>();
                }
                // A refresh clears the old rows first. On load-more, an empty page passes true to
                // finishLoadingAnim to mark the end of the list, and a non-empty page passes
                // false.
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
                //符合条件的userInfo添加到mList中
                mList.addAll(userInfos);
                // The check runs on the accumulated list, so an empty load-more page after earlier
                // rows still calls fillData.
                if (ObjectUtils.isEmpty(mList)) {//显示空view
                    getView().showEmpty();
                } else {
                    ((HomeAttentionUserFragment) getView()).fillData(mList, userInfos, isRefresh);
                }
            }

            @Override
            public void onError(Throwable e) {
                //刷新失败时显示加载失败界面,并移除加载动画
                if (isRefresh){
                    getView().showLoadFailed();
                }
                getView().finishLoadingAnim(isRefresh, false);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void hasAttentionUser() {
        // Failures and a false answer do nothing here, so this call can only switch the page to
        // followed articles.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getUserApiService().getHasAttentionUser(), new ApiServiceManager.NetCallback<Boolean>() {

            @Override
            public void onFailed(ErrorMsg errorMsg) {

            }

            @Override
            public void onSucceed(Boolean aBoolean) {
                if (aBoolean){
                    EventBus.getDefault().post(new HomeAttentionShowArticleEvent(true));
                }
            }
        });
    }
}
