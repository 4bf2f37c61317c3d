/*
 * Implements the data engine by building an RxJava Observable from the module's API service and
 * handing it to ApiServiceManager.request. request reports back through an inner NetCallback. Each
 * inner callback only forwards onFailed and onSucceed to the caller's callback, so threading and
 * error handling are whatever ApiServiceManager.request provides.
 */
package com.melvabex.joke.mymodule.data.engine;

import com.melvabex.joke.baselibrary.base.BaseResponse;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.VersionInfo;
import com.melvabex.joke.componentservice.module.my.ReqFeedBackBean;

import io.reactivex.Observable;

import java.util.List;

public class MyDataEngineImpl implements MyDataEngine {
    /**
     * callback is declared final so the anonymous inner callback can capture it. The other two
     * methods follow the same pattern.
     */
    @Override
    public void getUserInfo(String targetId,final ApiServiceManager.NetCallback<UserInfo> callback) {
        Observable<BaseResponse<UserInfo>> observable = ApiServiceManager.getInstance().getMyApiService().getUserInfo(targetId);
        ApiServiceManager.getInstance().request(observable, new ApiServiceManager.NetCallback<UserInfo>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                callback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(UserInfo bean) {
                callback.onSucceed(bean);
            }
        });
    }

    @Override
    public void feedBack(String content, List<String> urlList, final ApiServiceManager.NetCallback<Boolean> callback) {
        // The text and the picture URL list are wrapped in one ReqFeedBackBean before being passed
        // to the API's feedBack method. The Boolean the caller receives is the response's payload.
        ReqFeedBackBean bean=new ReqFeedBackBean(content,urlList);
        Observable<BaseResponse<Boolean>> observable = ApiServiceManager.getInstance().getMyApiService().feedBack(bean);
        ApiServiceManager.getInstance().request(observable, new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                callback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(Boolean bean) {
             callback.onSucceed(bean);
            }
        });
    }

    @Override
    public void getVersionInfo(int versionCode, final ApiServiceManager.NetCallback<VersionInfo> callback) {
        // versionCode is passed unchanged to getAppVersionInfo, although the interface names this
        // parameter type.
        Observable<BaseResponse<VersionInfo>> observable = ApiServiceManager.getInstance().getMyApiService().getAppVersionInfo(versionCode);
        ApiServiceManager.getInstance().request(observable, new ApiServiceManager.NetCallback<VersionInfo>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                callback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(VersionInfo versionInfo) {
             callback.onSucceed(versionInfo);
            }
        });
    }

}
