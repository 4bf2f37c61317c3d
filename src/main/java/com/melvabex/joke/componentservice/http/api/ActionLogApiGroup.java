/*
 * Describes the user-behaviour log endpoint to the networking layer through ApiGroup: its base
 * URL, its single Retrofit service interface and a LogInterceptor for its requests.
 */
package com.melvabex.joke.componentservice.http.api;

import com.melvabex.joke.baselibrary.base.BaseResponse;
import com.melvabex.joke.componentservice.http.LogInterceptor;
import com.melvabex.joke.http.ApiGroup;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ActionLogApiGroup implements ApiGroup {
    private static final String ACTION_INFO_URL = "http://203.0.113.10:8084/";

    @Override
    public String getBaseUrl() {
        return ACTION_INFO_URL;
    }

    @Override
    public List<Class> getApiServiceList() {
        // Builds a new list on each call holding only ActionLogService.
        List<Class> result = new ArrayList<>();
        result.add(ActionLogService.class);
        return result;
    }

    @Override
    public Interceptor getInterceptor() {
        // Returns a new interceptor on each call.
        return new LogInterceptor();
    }

    public interface ActionLogService {
        /**
         * The leading slash makes Retrofit resolve this path from the host root. The appName
         * argument is sent as a query parameter, and the reply wraps a list of Long values.
         */
        @POST("/api/log/addUserBehaviorLogs")
        Observable<BaseResponse<List<Long>>> sendActionLog(@Body RequestBody requestBody, @Query("appName") String APP_NAME);
    }

}
