package com.melvabex.joke.componentservice.http.api;

import com.melvabex.joke.baselibrary.base.BaseResponse;
import com.melvabex.joke.componentservice.db.table.Config;
import com.melvabex.joke.componentservice.http.LogInterceptor;
import com.melvabex.joke.http.ApiGroup;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

import retrofit2.http.GET;

/**
 * Describes the app-config endpoint to the networking layer through ApiGroup: its base URL, the
 * ConfigService interface and a LogInterceptor, following the same pattern as the action-log
 * group.
 */
public class ConfigApiGroup implements ApiGroup {
    private static final String ACTION_INFO_URL = "http://203.0.113.10:8090/";

    @Override
    public String getBaseUrl() {
        return ACTION_INFO_URL;
    }

    @Override
    public List<Class> getApiServiceList() {
        // Builds a new list on each call holding only ConfigService.
        List<Class> result = new ArrayList<>();
        result.add(ConfigService.class);
        return result;
    }

    @Override
    public Interceptor getInterceptor() {
        return new LogInterceptor();
    }

    public interface ConfigService {
        /**
         * With no leading slash, Retrofit resolves this path relative to the base URL. The reply
         * body is parsed into a BaseResponse wrapping a Config.
         */
        @GET("api/v2/appConfig//getAppConfig")
        Observable<BaseResponse<Config>> getConfig();
    }
}
