/*
 * Holds a Retrofit instance and a map from service interface class to its implementation, both
 * filled through package-private setters.
 */
package com.melvabex.joke.http;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 包装RetrofitAPI
 * <p/>
 */
public class ApiSupport {

    private Retrofit mRetrofit;
    private Map<Class, Object> mApiServiceMap;

    @SuppressWarnings("unchecked")
    public <T> T getApiServiceImpl(Class<T> apiservice) {
        // Returns null for an unmapped class; the unchecked cast means a mismatched entry fails
        // only at the caller.
        return (T) mApiServiceMap.get(apiservice);
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    void setRetrofit(Retrofit retrofit) {
        mRetrofit = retrofit;
    }

    void setApiServiceMap(Map<Class, Object> apiServiceMap) {
        mApiServiceMap = apiServiceMap;
    }


}
