package com.melvabex.joke.dataAnalysis.data.engine;

import com.melvabex.joke.componentservice.http.ApiServiceManager;

import java.util.List;

/**
 * 上传行为日志：成功时返回服务器已保存的日志 id
 */
public interface ActionLogDataEngine {

    void sendActionLog(String logText, String appName, ApiServiceManager.NetCallback<List<Long>> callback);
}
