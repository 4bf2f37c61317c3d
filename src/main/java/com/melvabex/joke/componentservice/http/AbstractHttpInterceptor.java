/*
 * Decorates each request passing through it with shared identification headers, signs it by adding
 * sign and timestamp query parameters, and logs the request and the response. intercept runs
 * addHeader on a builder copy, builds the request, hands it to md5Encrypt and swaps in the URL
 * that method returns before calling proceed. The signature covers only query parameters, form
 * fields and the timestamp, not the headers. Header values come from HeaderUtils,
 * UserInfoServiceHelper, AppUtils and a string resource, and the response is passed on as
 * received.
 */
package com.melvabex.joke.componentservice.http;

import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.melvabex.joke.componentservice.R;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;

public class AbstractHttpInterceptor implements Interceptor {


    private String TAG = "Request";

    /**
     * Wraps the concatenated parameters at both the start and the end of the string before it is
     * hashed.
     */
    private String SECRET = "YOUR_SIGN_SECRET";

    private static final String HEADER_USERID = "userId";
    private static final String HEADER_IMEI = "imei";
    private static final String HEADER_TOKEN = "token";
    private static final String HEADER_MAC = "mac";
    private static final String HEADER_UUID = "uuid";
    private static final String HEADER_VERSION_CODE = "versionCode";
    private static final String HEADER_OLD_UUID = "oldUuid";
    private static final String HEADER_CHANNEL = "channel";
    private static final String HEADER_LOGIN = "login";
    private static final String HEADER_APP_NAME = "appName";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 添加公共header
     *
     * @param builder
     */
    private void addHeader(Request.Builder builder) {
        // addHeader appends rather than replaces, so a header of the same name that is already on
        // the request ends up with two values.
        builder.addHeader(HEADER_IMEI, HeaderUtils.getIMEI());//获取唯一标识码
        builder.addHeader(HEADER_TOKEN, UserInfoServiceHelper.getInstance().getToken());//用户token 用于登录校验
        builder.addHeader(HEADER_UUID, HeaderUtils.getMacAddress());//自定义唯一标识

        builder.addHeader(HEADER_VERSION_CODE, AppUtils.getAppInfo().getVersionCode() + "");//app版本号
        builder.addHeader(HEADER_USERID, UserInfoServiceHelper.getInstance().getUserId());//用户ID
        builder.addHeader(HEADER_OLD_UUID, HeaderUtils.getOldUUID());//老的uuid
        builder.addHeader(HEADER_MAC, HeaderUtils.getRealMacAddress());//mac地址
        builder.addHeader(HEADER_CHANNEL, HeaderUtils.getChannel());//渠道
        builder.addHeader(HEADER_APP_NAME, StringUtils.getString(R.string.app_name_action_log));//app名称
    }


    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();

        addHeader(requestBuilder);

        Request request = requestBuilder.build();
        // Runs on the built request, which already carries the headers, because md5Encrypt reads
        // its URL and body; the headers themselves are not part of the signature.
        String newUrl = md5Encrypt(request);
        request = request.newBuilder().url(newUrl).build();

        RequestBody requestBody = request.body();
        Headers headers = request.headers();
        int headersSize = headers.size();
        LogUtils.i(TAG, "intercept: -----请求头-----");
        for (int i = 0; i < headersSize; i++) {
            // token 不写入日志
            String headerValue = HEADER_TOKEN.equals(headers.name(i)) ? "***" : headers.value(i);
            LogUtils.i(TAG, headers.name(i) + ":" + headerValue);
        }

        LogUtils.i(TAG, "-----请求参数-----");
        LogUtils.i(TAG, "url:" + request.url());

        // Shared by request and response logging, so a response with no content type is decoded
        // with whatever charset the request body set here, or else UTF8.
        Charset charset = UTF8;
        if (requestBody != null) {
            LogUtils.i(TAG, "Content-Type: " + requestBody.contentType());
            Buffer requestBuffer = new Buffer();
            // Serializes the whole body into memory only for logging; for a multipart upload this
            // copies every part.
            requestBody.writeTo(requestBuffer);

            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            if (charset != null) {
                LogUtils.i(TAG, requestBuffer.readString(charset));
            }
        }

        LogUtils.i(TAG, "-----响应参数-----");
        // 获取响应数据 log
        Response response = chain.proceed(request);
        LogUtils.i(TAG, "responseCode:" + response.code() + " " + response.message());
        ResponseBody responseBody = response.body();
        // This is -1 when the length is unknown, as with chunked responses; the check further down
        // skips only a known-empty body, so a -1 body is still logged.
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();


        source.request(Long.MAX_VALUE); // Buffer the entire body.
        // This is the same buffer the caller will read the body from, so it must not be consumed
        // here.
        Buffer responseBuffer = source.buffer();
        MediaType responseMediaType = responseBody.contentType();
        if (responseMediaType != null) {
            try {
                charset = responseMediaType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                LogUtils.e(Log.getStackTraceString(e));
                return response;
            }
        }

        if (contentLength != 0 && charset != null) {
            try {
                // Reads from a clone so the logged bytes stay in the original buffer for whoever
                // reads the response body next.
                String responseStr = responseBuffer.clone().readString(charset);
                LogUtils.i(TAG, responseStr);
                return response;
            } catch (Exception e) {
                LogUtils.e(Log.getStackTraceString(e));
            }
        }
        return response;
    }

    /**
     * Gathers the query parameters and, for a FormBody, the form fields into one map, adds the
     * current time, hashes the sorted pairs wrapped in SECRET with MD5, and appends sign and
     * timestamp to the URL.
     */
    private String md5Encrypt(Request request) {

        //为了保证一致性，需提前获取参数，最后重新合成请求URL
        HttpUrl httpUrl = request.url();
        int urlParameterCount = httpUrl.querySize();
        // A HashMap keeps one value per name, so ?id=1&id=2 signs only id with 2, and a form field
        // overrides a query parameter of the same name.
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < urlParameterCount; i++) {
            params.put(httpUrl.queryParameterName(i), httpUrl.queryParameterValue(i));
        }
        RequestBody body = request.body();
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                params.put(formBody.name(i), formBody.value(i));
            }
        }

        long timeStamp = System.currentTimeMillis();
        // Replaces any caller-supplied timestamp parameter in the map, so only this value enters
        // the signature.
        params.put("timestamp", timeStamp + "");

        //对 key 进行排序(升序)
        String[] keys = params.keySet().toArray(new String[]{});
        // Natural String order compares UTF-16 units, so uppercase sorts first: the keys b, A and
        // timestamp become A, b, timestamp.
        Arrays.sort(keys);

        StringBuilder builder = new StringBuilder(SECRET);
        for (String key : keys) {
            if (ObjectUtils.isEmpty(key)) {
                continue;
            }
            // With a=1, b=2 and timestamp=1000 this gives SECRET + "a1a1kpvvaewhq7193" + SECRET. A
            // query name with no value appends "null".
            builder.append(key).append(params.get(key));
        }
        builder.append(SECRET);
        // EncryptUtils yields uppercase hex, and lowercasing it gives a 32-character lowercase
        // signature.
        String md5 = EncryptUtils.encryptMD5ToString(builder.toString()).toLowerCase();
        String newUrl;
        if (urlParameterCount == 0) {
            newUrl = request.url().newBuilder() + "?" + "sign" + "=" + md5
                    + "&" + "timestamp" + "=" + timeStamp;
        } else {
            newUrl = request.url().newBuilder() + "&" + "sign" + "=" + md5
                    + "&" + "timestamp" + "=" + timeStamp;
        }
        return newUrl;
    }
}
