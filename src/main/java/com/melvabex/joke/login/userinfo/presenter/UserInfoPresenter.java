/*
 * Saves an edited profile. It rejects a blank nickname, finishes the screen if nothing differs
 * from the cached user, and otherwise shows a progress dialog. It then uploads a new avatar file
 * to Qiniu when one was picked, sends the update request, refreshes the cached user and tells the
 * view. The inputs and the uploaded key are kept in fields because the upload and request
 * callbacks run later and read them there. Every failure path hides the dialog.
 */
package com.melvabex.joke.login.userinfo.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.melvabex.joke.baselibrary.base.BaseMvpPresenter;
import com.melvabex.joke.baselibrary.utils.ProgressDialogUtils;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.qiniu.QiNiuManager;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.UserActionLog;
import com.melvabex.joke.login.data.engine.EngineFactory;
import com.melvabex.joke.login.data.engine.UserDataEngine;
import com.melvabex.joke.login.utils.UserManagerUtil;

import org.json.JSONObject;

/**
 * 用户信息修改
 */
public class UserInfoPresenter extends BaseMvpPresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    private UserDataEngine mDataEngine;
    // 七牛上传成功后的地址
    private String headUrl;
    private String nickName;
    private String signature;
    private int sex;
    private String filePath;


    public UserInfoPresenter(){
        start();
    }

    @Override
    public void start() {
        mDataEngine = EngineFactory.getInstance().buildEngine(UserDataEngine.class);
    }

    @Override
    public void updateUserInfo(Activity act,String filePath, String nickName, String signature, int sex) {
        this.filePath = filePath;
        this.nickName = nickName;
        // A null or empty signature becomes "", so both the comparison and the request get a
        // non-null value.
        this.signature = (ObjectUtils.isEmpty(signature) ? "" : signature);
        this.sex = sex;

        // A whitespace-only nickname stops here with a toast, before any dialog or request.
        if (StringUtils.isTrimEmpty(nickName)) {
            ToastUtils.showShort(StringUtils.getString(R.string.user_nick_name_is_empty));
            return;
        }

        // If nothing changed, the screen just closes with no network call.
        if(!judgeUserInfoChange()){
            act.finish();
            return;
        }

        showDialog();

        // Without a new file, headUrl is sent as "" in the request.
        if (!StringUtils.isTrimEmpty(filePath)){
            // 修改了头像
            uploadFilePath(filePath);
        }else {
            headUrl = "";
            updateUserInfoReq();
        }
    }

    private boolean judgeUserInfoChange(){
        UserInfo userInfo = UserManagerUtil.getInstance().getUserInfo();
        // Without a cached user there is nothing to compare, so it counts as changed.
        if(ObjectUtils.isEmpty(userInfo)){
            return true;
        }
        // Example: no file, nickname "a" equal to cached "a", signature null turned into "" equal
        // to cached "", same sex, so this returns false and the activity finishes.
        return !(StringUtils.isTrimEmpty(filePath) && StringUtils.equals(nickName, userInfo.getNickName())
                && StringUtils.equals(signature, userInfo.getSignature()) && sex == userInfo.getSex());
    }

    private void uploadFilePath(String filePath) {
        // A token failure ends the flow with a toast, and no request is sent.
        QiNiuManager.getInstance().upload(filePath, new QiNiuManager.IGetTokenFailedListener() {
            @Override
            public void getTokenFailed(String filePath, ErrorMsg errorMsg) {
                hideDialog();
                ToastUtils.showShort("上传失败:" + errorMsg.getMsg());
            }

        }, new QiNiuManager.IUploadListener() {
            @Override
            public void onUploading(String key, double percent) {

            }

            @Override
            public void onFail(String key, ResponseInfo info, JSONObject response) {
                // An upload failure hides the dialog without a message or a request.
                hideDialog();
            }

            @Override
            public void onSuccess(String key, ResponseInfo info, JSONObject response) {
                LogUtils.e("key::"+key+",,info"+info+",,,response::"+response);
                // The uploaded object's key becomes the avatar value in the request; optString
                // gives "" if "key" is absent.
                headUrl = response.optString("key");
                updateUserInfoReq();
            }
        });
    }

    private void updateUserInfoReq() {
        // Reads the fields set in updateUserInfo, so it must only run after they are assigned.
        mDataEngine.updateUserInfo(nickName, headUrl,sex,signature, new ApiServiceManager.NetCallback<UserInfo>() {

            @Override
            public void onFailed(ErrorMsg errorMsg) {
                hideDialog();
                ToastUtils.showShort(errorMsg.getMsg());
                // Both avatar and nickname failures are logged whichever field actually changed.
                UserActionLog.updateAvatarFail(errorMsg.getMsg());
                UserActionLog.updateNickNameFail(errorMsg.getMsg());
            }

            @Override
            public void onSucceed(UserInfo userInfo) {
                hideDialog();
                UserActionLog.updateAvatarSuccess();
                UserActionLog.updateNickNameSuccess();
                // The cache is updated before the view is told, so the view reads the new data.
                UserManagerUtil.getInstance().updateUserInfo(userInfo);
                getView().onUpdateUserInfoSuccess();
            }
        });
    }

    @Override
    public void destroy() {

    }


    private void showDialog() {
        // The dialog is attached to whichever activity is on top when this is called.
        ProgressDialogUtils.showProgressDialog(ActivityUtils.getTopActivity());
    }

    private void hideDialog() {
        ProgressDialogUtils.dismissProgressDialog();
    }
}
