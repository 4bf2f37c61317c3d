/*
 * Fetches a Qiniu upload token asynchronously and delivers it as a String through NetCallback.
 */
package com.melvabex.joke.componentservice.qiniu;

import com.melvabex.joke.componentservice.http.ApiServiceManager;

/**
 * 七牛上传凭证的数据接口
 */
public interface QiNiuDataEngine {

    void getToken(ApiServiceManager.NetCallback<String> callback);
}
