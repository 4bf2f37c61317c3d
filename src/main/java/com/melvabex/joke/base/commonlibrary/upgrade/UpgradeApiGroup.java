/*
 * Describes the version-check HTTP API for ApiSupportFactory: a base URL, the one Retrofit service
 * interface to create, and no interceptor of its own.
 */
package com.melvabex.joke.base.commonlibrary.upgrade;

import com.melvabex.joke.baselibrary.base.BaseResponse;
import com.melvabex.joke.componentservice.http.bean.VersionInfo;
import com.melvabex.joke.http.ApiGroup;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Description    升级接口group
 */

public class UpgradeApiGroup implements ApiGroup {
    private static final String BASE_URL = "http://config.upgrade.example/";

    @Override
    public String getBaseUrl() {
        return BASE_URL;
    }

    @Override
    public List<Class> getApiServiceList() {
        List<Class> result = new ArrayList<Class>();
        result.add(UpgradeApiService.class);
        return result;
    }

    @Override
    public Interceptor getInterceptor() {
        return null;
    }

    /**
     * Both methods send the installed version code as the version query parameter. The first calls
     * a fixed path under the base URL and parses a typed response. The second calls whatever URL
     * it is given and returns the raw body, which the caller's own handler must parse.
     */
    interface UpgradeApiService {
        /**
         * 获取版本信息
         *
         * @return
         */
        @GET("api/v2/version/getLatestVersion")
        Observable<BaseResponse<VersionInfo>> getAppVersionInfo(@Query("version") int version);


        /**
         * 获取版本信息
         *
         * @return
         */
        @GET
        Observable<ResponseBody> getAppVersionInfo(@Url String url ,@Query("version") int version);


    }

}
