/*
 * Implements each user account operation by getting the user API service from the shared
 * ApiServiceManager, building that call's Observable, and handing it to request with a callback.
 * In the callback methods, that inner callback forwards onFailed and onSucceed unchanged to the
 * caller's callback, so the caller sees the same ErrorMsg or result. The three list methods
 * instead wrap the request in an ObservableOnSubscribe given to RxJavaUtils.doRxInMainThread, so
 * the request is issued inside subscribe, and failures and results are routed to the emitter. The
 * class keeps no state of its own.
 */
package com.melvabex.joke.login.data.engine;

import com.melvabex.joke.baselibrary.base.BaseResponse;
import com.melvabex.joke.baselibrary.utils.RxJavaUtils;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class UserDataEngineImpl implements UserDataEngine {


    /**
     * Takes no input: the user API builds the virtualRegister call with no arguments, and the
     * UserInfo it yields, or the ErrorMsg, is forwarded to callback as is.
     */
    public void virtualRegister(final ApiServiceManager.NetCallback<UserInfo> callback){
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance()
                .getUserApiService().virtualRegister(), new ApiServiceManager.NetCallback<UserInfo>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                callback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(UserInfo userInfo) {
                callback.onSucceed(userInfo);
            }
        });
    }

     /**
      * The Boolean from checkPhoneNumIsRegister is forwarded without interpretation, so the caller
      * decides what true or false means for its flow; phoneNum is not checked for null or format
      * here.
      */
     public void requestCheckPhoneNumIsResister(String phoneNum, final ApiServiceManager.NetCallback<Boolean> callback){
         Observable<BaseResponse<Boolean>> baseResponseObservable = ApiServiceManager.getInstance().getUserApiService().checkPhoneNumIsRegister(phoneNum);
         ApiServiceManager.getInstance().request(baseResponseObservable, new ApiServiceManager.NetCallback<Boolean>() {
             @Override
             public void onFailed(ErrorMsg errorMsg) {
                 callback.onFailed(errorMsg);
             }

             @Override
             public void onSucceed(Boolean registerResponse) {
                 callback.onSucceed(registerResponse);
             }
         });
     }

    /**
     * loginType and content go to the service login call exactly as given, with no validation
     * here; the returned UserInfo, or the failure, reaches callback through the forwarding
     * callback below.
     */
    public void requestLogin(final String loginType, String content, final ApiServiceManager.NetCallback<UserInfo> callback){
        Observable<BaseResponse<UserInfo>>  login = ApiServiceManager.getInstance().getUserApiService().login(loginType, content);
        ApiServiceManager.getInstance().request(login, new ApiServiceManager.NetCallback<UserInfo>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                callback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(UserInfo userInfo) {
                callback.onSucceed(userInfo);
            }
        });
    }

    /**
     * Asks the service for a code for phoneNum; the Boolean outcome and any ErrorMsg pass straight
     * through to callback.
     */
    public void getVerifyCode(String phoneNum, final ApiServiceManager.NetCallback<Boolean> callback){
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getUserApiService().getVerifyCode(phoneNum), new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                callback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(Boolean object) {
                callback.onSucceed(object);
            }
        });
    }

    /**
     * Sends phoneNum and captcha to the service check; this method relays whatever Boolean or
     * ErrorMsg the request reports, without turning one into the other.
     */
    public void checkVerifyCode(String phoneNum, String captcha, final ApiServiceManager.NetCallback<Boolean> callback) {
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getUserApiService().checkVerifyCode(phoneNum, captcha), new ApiServiceManager.NetCallback<Boolean>() {


            @Override
            public void onFailed(ErrorMsg errorMsg) {
                callback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(Boolean aBoolean) {
                callback.onSucceed(aBoolean);
            }
        });
    }

    /**
     * All four strings, userId included, are passed to the service register call in the same order
     * as this method's parameters, and the resulting UserInfo is relayed.
     */
    @Override
    public void register(String phoneNumber, String password, String verifyCode, String userId, final ApiServiceManager.NetCallback<UserInfo> callback) {
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getUserApiService()
                .register(phoneNumber, password, verifyCode, userId), new ApiServiceManager.NetCallback<UserInfo>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                callback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(UserInfo userInfo) {
                callback.onSucceed(userInfo);
            }
        });
    }

    @Override
    public void resetPwd(String phoneNumber, String captcha, String password, final ApiServiceManager.NetCallback<Object> callback) {
        // The service resetPassword call takes password before captcha, the reverse of this
        // method's parameters, so the arguments are reordered here; swapping them back would send
        // the captcha as the password.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getUserApiService().resetPassword(phoneNumber, password, captcha ),
                new ApiServiceManager.NetCallback<Object>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                callback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(Object object) {
                callback.onSucceed(object);
            }
        });
    }

    @Override
    public void updateUuid(String uuid, String oldUuid, final ApiServiceManager.NetCallback<Boolean> apiCallback) {
        // uuid and oldUuid are passed in that order to the service updateUuid call, and the
        // Boolean result is relayed unchanged.
        ApiServiceManager.getInstance().request( ApiServiceManager.getInstance().getUserApiService().updateUuid(uuid, oldUuid), new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                apiCallback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(Boolean aBoolean) {
                apiCallback.onSucceed(aBoolean);
            }
        });

    }

    @Override
    public void bindPhone(String phoneNumber, String captcha, final ApiServiceManager.NetCallback<Boolean> apiCallback) {

        // phoneNumber and captcha go to the service bindPhone call; the Boolean result or ErrorMsg
        // is relayed to apiCallback unchanged.
        ApiServiceManager.getInstance().request( ApiServiceManager.getInstance().getUserApiService().bindPhone(phoneNumber, captcha), new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                apiCallback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(Boolean aBoolean) {
                apiCallback.onSucceed(aBoolean);
            }
        });



    }

    @Override
    public void getToken(final ApiServiceManager.NetCallback<UserInfo> apiCallback) {

        // The token request takes no arguments, and its result is typed as UserInfo and forwarded
        // as is.
        ApiServiceManager.getInstance().request( ApiServiceManager.getInstance().getUserApiService().getToken(), new ApiServiceManager.NetCallback<UserInfo>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                apiCallback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(UserInfo userInfo) {
                apiCallback.onSucceed(userInfo);
            }
        });


    }

    @Override
    public void updateUserInfo(String nickName, String headPicOriginKey, int sex, String signature, final ApiServiceManager.NetCallback<UserInfo> apiCallback) {
        // nickName, headPicOriginKey, sex and signature are passed in that order; sex is an int
        // with no range check here, and null strings are not filtered out before the service call.
        Observable<BaseResponse<UserInfo>> observable = ApiServiceManager.getInstance().getUserApiService().updateUserInfo(nickName, headPicOriginKey, sex, signature);

        ApiServiceManager.getInstance().request( observable , new ApiServiceManager.NetCallback<UserInfo>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                apiCallback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(UserInfo userInfo) {
                apiCallback.onSucceed(userInfo);
            }
        });
    }

    /**
     * This adapts the callback request to an Observable: a failure becomes onError and a success
     * becomes onNext. As with the fans and followed lists, a null result is passed on as an empty
     * list.
     */
    @Override
    public Observable<List<UserInfo>> getKOLUserList(final String lastRegistTime) {
        return RxJavaUtils.doRxInMainThread(new ObservableOnSubscribe<List<UserInfo>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<UserInfo>> emitter) throws Exception {
                ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getUserApiService().getKOLUserList(lastRegistTime),
                        new ApiServiceManager.NetCallback<List<UserInfo>>() {
                            @Override
                            public void onFailed(ErrorMsg errorMsg) {
                                // Only the text from getMsg() is kept, wrapped in a plain
                                // Throwable, so subscribers' onError handlers see a message but
                                // not the ErrorMsg object itself.
                                emitter.onError(new Throwable(errorMsg.getMsg()));
                            }

                            @Override
                            public void onSucceed(List<UserInfo> result) {
                                if (null == result) {
                                    result = new ArrayList<>();
                                }
                                emitter.onNext(result);
                            }
                        });
            }
        });
    }

    /**
     * The same emitter bridge as getKOLUserList, here for the getFansList service call with userId
     * and lastFollowTime passed through; errors become onError and results go to onNext.
     */
    @Override
    public Observable<List<UserInfo>> getFansList(final String userId, final String lastFollowTime) {
        return RxJavaUtils.doRxInMainThread(new ObservableOnSubscribe<List<UserInfo>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<UserInfo>> emitter) throws Exception {
                ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getUserApiService().getFansList(userId, lastFollowTime),
                        new ApiServiceManager.NetCallback<List<UserInfo>>() {
                            @Override
                            public void onFailed(ErrorMsg errorMsg) {
                                emitter.onError(new Throwable(errorMsg.getMsg()));
                            }

                            @Override
                            public void onSucceed(List<UserInfo> result) {
                                if (null == result) {
                                    result = new ArrayList<>();
                                }
                                emitter.onNext(result);
                            }
                        });
            }
        });
    }

    /**
     * Mirrors getFansList but calls getAttentionUserList; the same null-to-empty rule and error
     * wrapping apply.
     */
    @Override
    public Observable<List<UserInfo>> getAttentionUserList(final String userId, final String lastFollowTime) {
        return RxJavaUtils.doRxInMainThread(new ObservableOnSubscribe<List<UserInfo>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<UserInfo>> emitter) throws Exception {
                ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getUserApiService().getAttentionUserList(userId, lastFollowTime),
                        new ApiServiceManager.NetCallback<List<UserInfo>>() {
                            @Override
                            public void onFailed(ErrorMsg errorMsg) {
                                emitter.onError(new Throwable(errorMsg.getMsg()));
                            }

                            @Override
                            public void onSucceed(List<UserInfo> result) {
                                if (null == result) {
                                    result = new ArrayList<>();
                                }
                                // An empty list is emitted rather than skipped, so a subscriber
                                // still gets one onNext for a response with no users.
                                emitter.onNext(result);
                            }
                        });
            }
        });
    }
}
