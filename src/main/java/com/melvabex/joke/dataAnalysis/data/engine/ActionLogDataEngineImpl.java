/*
 * Sends a batch of action logs to the server as a JSON request body together with an app name. The
 * result is passed to the caller's callback: the list of Long values on success or the ErrorMsg on
 * failure.
 */
package com.melvabex.joke.dataAnalysis.data.engine;

import com.melvabex.joke.baselibrary.base.BaseResponse;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class ActionLogDataEngineImpl implements ActionLogDataEngine {

    @Override
    public void sendActionLog(String logText, final String appName, final ApiServiceManager.NetCallback<List<Long>> callback) {
        // logText is used as the JSON body as given; nothing here serializes it.
        RequestBody requestBody = ApiServiceManager.buildRequestBodyByJson(logText);
        Observable<BaseResponse<List<Long>>> baseResponseObservable = ApiServiceManager.getInstance().getActionLogApiService().sendActionLog(requestBody, appName);
        // The inner callback only forwards each outcome. The caller's callback must therefore be
        // non-null, since both paths invoke it.
        ApiServiceManager.getInstance().request(baseResponseObservable, new ApiServiceManager.NetCallback<List<Long>>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                callback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(List<Long> longs) {
                callback.onSucceed(longs);
            }
        });
    }
}
