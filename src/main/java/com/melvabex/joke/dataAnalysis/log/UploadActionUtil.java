/*
 * Uploads pending user-action logs in one batch and has the database manager delete the entries
 * whose ids the server returns. A lazily created singleton holds the network engine and a flag
 * that turns away a second upload while one is still in flight. The flag is cleared when the query
 * finds nothing, when the callback reports failure or success, and when an exception is thrown.
 */
package com.melvabex.joke.dataAnalysis.log;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionUtils;
import com.melvabex.joke.dataAnalysis.R;
import com.melvabex.joke.dataAnalysis.data.engine.ActionLogDataEngine;
import com.melvabex.joke.dataAnalysis.data.engine.EngineFactory;

import java.util.List;

public class UploadActionUtil {
    private String TAG = UploadActionUtil.class.getSimpleName();
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile UploadActionUtil instance;
    private ActionLogDataEngine actionLogDataEngine;
    /**
     * Set true from the start of a query until the asynchronous callback finishes.
     */
    private boolean isActionLogUploading;

    public static UploadActionUtil getInstance() {
        if (instance == null) {
            synchronized (UploadActionUtil.class) {
                if (instance == null) {
                    instance = new UploadActionUtil();
                }

            }
        }
        return instance;
    }

    public void uploadActionLogs(Context context) {
        // A call arriving while an upload is pending returns at once without queuing, so its logs
        // go out on a later call.
        if (isActionLogUploading) return;
        try {
            isActionLogUploading = true;

            LogUtils.i(TAG, "查询日志数据库-" + Thread.currentThread());
            String fileContent = ActionLogFileManager.getInstance().queryLog();
            LogUtils.i(TAG, fileContent);
            if (ObjectUtils.isEmpty(fileContent)) {
                LogUtils.i("暂无未上传的用户行为日志");
                isActionLogUploading = false;
                return;
            }
            // The engine is built on the first upload that has data, and reused after that.
            if (actionLogDataEngine == null) {
                actionLogDataEngine = EngineFactory.getInstance().buildEngine(ActionLogDataEngine.class);
            }
            String appName = context.getResources().getString(R.string.app_name_action_log);
            actionLogDataEngine.sendActionLog(fileContent, appName, new ApiServiceManager.NetCallback<List<Long>>() {
                @Override
                public void onFailed(ErrorMsg errorMsg) {
                    LogUtils.iTag(TAG, "上传失败:");
                    isActionLogUploading = false;
                    ExceptionUtils.reportSimpleException(context,"上传用户日志失败",errorMsg.getMsg());
                }

                @Override
                public void onSucceed(List<Long> ids) {
                    //上传成功，删除已上传的日志
                    try {
                        LogUtils.iTag(TAG, "已上传成功的日志个数:" + ids.size());
                        // Passes the server-returned ids for deletion. If deletion throws, the
                        // error is reported, and finally still resets the flag.
                        ActionLogDBManager.getInstance().deleteActionLog(ids);
                    }catch (Exception e){
                        e.printStackTrace();
                        ExceptionUtils.reportSimpleException(context,"删除已上传成功的用户日志失败",e);
                    }finally {
                        isActionLogUploading = false;
                    }
                }
            });
        }catch (Exception e){
            // Cleared first so that a failed query or engine error does not block every later
            // upload.
            isActionLogUploading = false;
            e.printStackTrace();
            ExceptionUtils.reportSimpleException(context,"查询用户日志失败",e);
        }


    }

}
