/*
 * Fetches an upload token string by getting an observable from the Qiniu API service and running
 * it through the shared request helper. The adapter callback passes each failure or success on
 * unchanged to the caller's callback.
 */
package com.melvabex.joke.componentservice.qiniu;

import com.melvabex.joke.baselibrary.base.BaseResponse;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;

import io.reactivex.Observable;

public class QiNiuDataEngineImpl implements QiNiuDataEngine {

    @Override
    public void getToken(final ApiServiceManager.NetCallback<String > callback) {
        Observable<BaseResponse<String>> observable = ApiServiceManager
                .getInstance()
                .getQiNiuApiService()
                .getToken();
        // The caller's callback is invoked without a null check, so it must be non-null.
        ApiServiceManager.getInstance().request(observable, new ApiServiceManager.NetCallback<String>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                callback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(String data) {
                callback.onSucceed(data);
            }
        });
    }
}
