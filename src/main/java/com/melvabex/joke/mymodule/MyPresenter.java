/*
 * Serves MyContract.View with three requests through MyDataEngine: fetching a user's profile,
 * checking for a newer app version, and submitting feedback. Feedback with attachments is a chain:
 * each local path is uploaded through QiNiuManager one at a time, and the returned keys collect in
 * urlList. Only after the last upload succeeds is the text sent with those keys. Results go back
 * through getView() and outcomes through short toasts, while a progress dialog is shown for
 * feedback and version checks and hidden on each outcome.
 */
package com.melvabex.joke.mymodule;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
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
import com.melvabex.joke.componentservice.http.bean.VersionInfo;
import com.melvabex.joke.componentservice.qiniu.QiNiuManager;
import com.melvabex.joke.mymodule.data.engine.EngineFactory;
import com.melvabex.joke.mymodule.data.engine.MyDataEngine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyPresenter extends BaseMvpPresenter<MyContract.View> implements MyContract.Presenter {
    /**
     * Built in the constructor through start(), so the request methods can use it right away.
     */
    private MyDataEngine mDataEngine;
    /**
     * Feedback state shared between feedBack(String, List) and the upload callbacks; the callbacks
     * read pathList and index to pick the next file to upload.
     */
    private List<String> pathList;
    private List<String> urlList;
    private int index;
    private String content;

    public MyPresenter() {
        start();
    }

    @Override
    public void start() {
        mDataEngine = EngineFactory.getInstance().buildEngine(MyDataEngine.class);
    }

    @Override
    public void getUserInfo(String userId) {
        mDataEngine.getUserInfo(userId, new ApiServiceManager.NetCallback<UserInfo>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                showToast(errorMsg.getMsg());
            }

            @Override
            public void onSucceed(UserInfo userInfo) {
                getView().onGetUserInfoSuccess(userInfo);
            }
        });
    }

    @Override
    public void feedBack(String content, List<String> pathList) {
        this.content = content;
        this.pathList = pathList;
        // urlList is reused across submissions and cleared here so keys from an earlier attempt
        // are not sent again.
        if(urlList == null)
        urlList = new ArrayList<>();
        urlList.clear();
        // Blank or whitespace-only text is rejected before any dialog or upload starts.
        if (StringUtils.isTrimEmpty(content)) {
            showToast("内容不能为空");
            return;
        }
        ProgressDialogUtils.showProgressDialog(ActivityUtils.getTopActivity(),"提交中...");
        // A null or empty attachment list goes straight to submission; otherwise the uploads run
        // first.
        if (ObjectUtils.isEmpty(pathList)) {
            feedBack();
        } else {
            upLoadFile();
        }
    }

    private void upLoadFile() {
        index = 0;
        String filePath = pathList.get(index);
        uploadFilePath(filePath);
    }

    private void feedBack() {
        mDataEngine.feedBack(content, urlList, new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                hideDialog();
                MyActionLog.commitFeedBackFail(errorMsg.getMsg());
                showToast("提交失败"+errorMsg.getMsg());
            }

            @Override
            public void onSucceed(Boolean isSucceed) {
                hideDialog();
                MyActionLog.commitFeedBackSuccess();
                // The success toast and view callback need an explicit true; false or null reports
                // failure, though the action log above has already recorded a success.
                if(isSucceed != null && isSucceed){
                    showToast("提交成功");
                    getView().onFeedBackSuccess();
                }else {
                    showToast("提交失败");
                }
            }
        });
    }

    @Override
    public void getVersionInfo() {
        ProgressDialogUtils.showProgressDialog(ActivityUtils.getTopActivity());
        // Sends the installed version code; the view decides what to do with the returned
        // VersionInfo.
        mDataEngine.getVersionInfo(AppUtils.getAppVersionCode(), new ApiServiceManager.NetCallback<VersionInfo>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                hideDialog();
                MyActionLog.checkVersionUpdateFail(errorMsg.getMsg());
                showToast(errorMsg.getMsg());
            }

            @Override
            public void onSucceed(VersionInfo versionInfo) {
                hideDialog();
                getView().onVersionInfo(versionInfo);
            }
        });
    }

    private void uploadFilePath(final String filePath) {
        QiNiuManager.getInstance().upload(filePath, new QiNiuManager.IGetTokenFailedListener() {
            @Override
            public void getTokenFailed(String key, ErrorMsg error) {
                // On a token failure the dialog closes, the user is told and the feedback is not submitted.
                hideDialog();
                showToast("提交失败");
            }
        }, new QiNiuManager.IUploadListener() {
            @Override
            public void onUploading(String key, double percent) {
                //进度
            }

            @Override
            public void onFail(String key, ResponseInfo info, JSONObject response) {
                // A failed upload closes the dialog and the feedback is not submitted.
                hideDialog();
                showToast("提交失败");
            }

            @Override
            public void onSuccess(String key, ResponseInfo info, JSONObject response) {
                LogUtils.e("key::" + key + ",,info" + info + ",,,response::" + response);
                LogUtils.iTag("MyPresenter",Thread.currentThread().getName());
                // Stores the key from the upload response. Example with three paths: after the
                // first success urlList holds 1 of 3, so index becomes 1 and the second path is
                // uploaded; after the third success both sizes are 3 and the text is submitted.
                urlList.add(response.optString("key"));
                if (urlList.size() == pathList.size()) {
                    feedBack();
                } else {
                    index++;
                    uploadFilePath(pathList.get(index));
                }
            }
        });
    }

    @Override
    public void destroy() {

    }

    private void hideDialog() {
        ProgressDialogUtils.dismissProgressDialog();
    }

    private void showToast(String content){
        ToastUtils.showShort(content);
    }
}
