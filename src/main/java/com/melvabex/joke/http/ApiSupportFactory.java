package com.melvabex.joke.http;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 根据 ApiGroup 创建 Retrofit 及其每个接口的实现
 */
public class ApiSupportFactory {

    /**
     * The system property that points every server address of the app at another host, for example
     * "http://127.0.0.1:18090". Unset, the addresses the code names stand.
     */
    public static final String SERVER_PROPERTY = "joke.server";

    public static ApiSupport build(ApiGroup apiGroup) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        Interceptor interceptor = apiGroup.getInterceptor();
        if (interceptor != null) {
            clientBuilder.addInterceptor(interceptor);
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl(apiGroup.getBaseUrl()))
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        Map<Class, Object> apiServiceMap = new HashMap<>();
        for (Class apiService : apiGroup.getApiServiceList()) {
            apiServiceMap.put(apiService, retrofit.create(apiService));
        }
        ApiSupport apiSupport = new ApiSupport();
        apiSupport.setRetrofit(retrofit);
        apiSupport.setApiServiceMap(apiServiceMap);
        return apiSupport;
    }

    /**
     * The given address with its scheme, host and port taken from the server setting, when it is
     * set; the path and query stay.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = server == null ? null : HttpUrl.parse(server);
        HttpUrl origin = url == null ? null : HttpUrl.parse(url);
        if (target == null || origin == null) {
            return url;
        }
        return origin.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }
}
