/*
 * Keeps a single lazily built instance that holds three ApiSupport objects, one each for the main,
 * action-log and config API groups. init must run before any getter, because the getters
 * dereference those fields and they stay null until then. request subscribes to an Observable of
 * BaseResponse on the IO scheduler, delivers results on the Android main thread and turns each
 * response or error into a call on a NetCallback. Two static helpers build JSON and
 * multipart-typed request bodies from strings.
 */
package com.melvabex.joke.componentservice.http;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.melvabex.joke.baselibrary.base.BaseResponse;
import com.melvabex.joke.componentservice.http.api.ActionLogApiGroup;
import com.melvabex.joke.componentservice.http.api.ConfigApiGroup;
import com.melvabex.joke.componentservice.http.api.MainApiGroup;
import com.melvabex.joke.http.ApiSupport;
import com.melvabex.joke.http.ApiSupportFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

/**
 * description : 使用retrofit的网络请求管理类
 */
public class ApiServiceManager {

    private String TAG = ApiServiceManager.class.getSimpleName();

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile ApiServiceManager instance = null;

    public static ApiServiceManager getInstance() {
        if (instance == null) {
            synchronized (ApiServiceManager.class) {
                if (instance == null) {
                    instance = new ApiServiceManager();
                }
            }
        }
        return instance;
    }

    private ApiSupport mainApiSupport;
    private ApiSupport actionLogApiSupport;
    private ApiSupport configApiSupport;

    /**
     * A second call builds and replaces all three supports.
     */
    public void init() {
        mainApiSupport = ApiSupportFactory.build(new MainApiGroup());
        actionLogApiSupport = ApiSupportFactory.build(new ActionLogApiGroup());
        configApiSupport = ApiSupportFactory.build(new ConfigApiGroup());
    }


    /**
     * Apart from the action-log and config getters, every service getter resolves through
     * mainApiSupport.
     */
    public MainApiGroup.CommonApiService getCommonApiService() {
        return mainApiSupport.getApiServiceImpl(MainApiGroup.CommonApiService.class);
    }

    public MainApiGroup.ArticleApiService getArticleApiService() {
        return mainApiSupport.getApiServiceImpl(MainApiGroup.ArticleApiService.class);
    }

    public MainApiGroup.UserApiService getUserApiService() {
        return mainApiSupport.getApiServiceImpl(MainApiGroup.UserApiService.class);
    }

    public MainApiGroup.QiNiuApiService getQiNiuApiService() {
        return mainApiSupport.getApiServiceImpl(MainApiGroup.QiNiuApiService.class);
    }

    public MainApiGroup.MyApiService getMyApiService() {
        return mainApiSupport.getApiServiceImpl(MainApiGroup.MyApiService.class);
    }


    public MainApiGroup.MessageApiService getMessageApiService() {
        return mainApiSupport.getApiServiceImpl(MainApiGroup.MessageApiService.class);
    }

    public MainApiGroup.PostApiService getPostApiService() {
        return mainApiSupport.getApiServiceImpl(MainApiGroup.PostApiService.class);
    }

    public MainApiGroup.DisscoverApiService getDisscoverApiService() {
        return mainApiSupport.getApiServiceImpl(MainApiGroup.DisscoverApiService.class);
    }

    public ActionLogApiGroup.ActionLogService getActionLogApiService() {
        return actionLogApiSupport.getApiServiceImpl(ActionLogApiGroup.ActionLogService.class);
    }

    public ConfigApiGroup.ConfigService getConfigApiService() {
        return configApiSupport.getApiServiceImpl(ConfigApiGroup.ConfigService.class);
    }


    public MainApiGroup.SearchApiService getSearchApiService() {
        return mainApiSupport.getApiServiceImpl(MainApiGroup.SearchApiService.class);
    }


    /**
     * When a callback is given, each emitted response triggers either onSucceed with the data or
     * onFailed with an ErrorMsg, and a stream error also ends in onFailed.
     */
    public interface NetCallback<W> {

        void onFailed(ErrorMsg errorMsg);

        void onSucceed(W result);

    }

    /***
     * 发起请求
     * @param observable
     * @param netCallback  聚合callback
     * @param <W>  只返回data对象
     */
    public <W> void request(Observable<BaseResponse<W>> observable, final NetCallback<W> netCallback) {

        LogUtils.e("网络请求");

        // The work and the unsubscription run on the IO pool, while onNext and onError run on the
        // main thread, so callbacks may touch views directly.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<W>>() {
                    // The Disposable is discarded, so the subscription runs until the Observable
                    // completes or fails.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<W> response) {
                        // A failed BaseResponse becomes onFailed carrying the server's message
                        // code and message; a null callback drops either outcome.
                        if (response.isSuccess()) {
                            if (netCallback != null) {
                                netCallback.onSucceed(response.getData());
                            }
                        } else {
                            if (netCallback != null) {
                                netCallback.onFailed(new ErrorMsg(response.getMessageCode(), response.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.eTag(TAG, Log.getStackTraceString(e));
                        // Every branch below calls setMsg with one of four fixed texts, so a
                        // SocketTimeoutException, for example, yields 网络连接超时; the throwable's own
                        // message is kept only in the stack-trace log above.
                        ErrorMsg error = new ErrorMsg(e.getMessage());
                        // UnknownHostException counts as a connection failure, as when a host
                        // lookup fails with no network.
                        if (e instanceof ConnectException
                                || e instanceof UnknownHostException) {  //网络连接失败
                            error.setMsg("网络连接失败");
                            LogUtils.eTag(TAG, "网络连接失败");
                        } else if (e instanceof TimeoutException//连接超时
                                || e instanceof SocketTimeoutException) {
                            error.setMsg("网络连接超时");
                            LogUtils.eTag(TAG, "网络连接超时");
                        } else if (e instanceof JSONException) {
                            error.setMsg("数据解析错误");
                            LogUtils.eTag(TAG, "数据解析错误");
                        } else {
                            // Any other throwable, including one not tied to the network, gets
                            // this generic message.
                            error.setMsg("网络异常");
                            LogUtils.eTag(TAG, "网络异常");
                        }


                        if (netCallback != null) {
                            netCallback.onFailed(error);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 方式二(以Json方式提交)
     *
     * @param value json含义的对象
     * @return RequestBody
     */
    public static RequestBody buildRequestBodyByJson(String value) {
        // The explicit charset=utf-8 makes OkHttp encode the string as UTF-8 and send that content
        // type.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, value);
        return body;
    }

    /**
     * 方式三(以Body方式处理键值对【需要文件上传一般使用这种】)
     *
     * @param value 含有文件路径等字段的键值对
     * @return RequestBody 需要与@Multipart一起使用
     */
    public static RequestBody buildRequestBodyByForm(String value) {
        // The type carries no boundary or charset; OkHttp encodes the string as UTF-8 and sends it
        // as one body, not as separate parts.
        MediaType multipart = MediaType.parse("multipart/form-data");
        return RequestBody.create(multipart, value);
    }

}
