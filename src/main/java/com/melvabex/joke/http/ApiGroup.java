package com.melvabex.joke.http;

import java.util.List;

import okhttp3.Interceptor;

/**
 * 一组使用同一服务地址的 Retrofit 接口
 */
public interface ApiGroup {

    String getBaseUrl();

    List<Class> getApiServiceList();

    Interceptor getInterceptor();
}
