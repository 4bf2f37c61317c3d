/*
 * Turns an app event into a stored action log, and reads stored logs back as JSON. saveActionLog
 * stamps the log with user, device, app and network details, names its action type, and inserts it
 * through ActionLogDBManager. It then asks DataAnalysisServiceHelper to start the log service from
 * the top activity, so each save also tries to keep the periodic upload service running. queryLog
 * reads at most the configured max_log_count rows and serializes them with Gson.
 */
package com.melvabex.joke.dataAnalysis.log;

import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.joke.componentservice.db.table.ActionLog;
import com.melvabex.joke.componentservice.http.HeaderUtils;
import com.melvabex.joke.componentservice.module.config.ConfigServiceHelper;
import com.melvabex.joke.componentservice.module.dataAnalysis.DataAnalysisServiceHelper;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;

import java.util.List;

public class ActionLogFileManager {
    private static final String TAG = "ActionLogFileManager";
    private static volatile ActionLogFileManager instance;

    private ActionLogFileManager() {
    }

    /**
     * Double-checked locking over the volatile instance.
     */
    public static ActionLogFileManager getInstance() {
        if (instance == null) {
            synchronized (ActionLogFileManager.class) {
                if (instance == null) {
                    instance = new ActionLogFileManager();
                }
            }
        }
        return instance;
    }

    public void saveActionLog(ActionLog log) {
        LogUtils.i(TAG, "开始保存日志");
        if (log == null) {
            return;
        }
        // Runs before the insert. The fields it fills overwrite whatever the caller put in them,
        // except a non-zero operation time.
        fillActionLog(log);

        // The readable action name is derived from the action type and stored with the log.
        String logStr = ActionStringUtils.getActionName(log.getActionType());
        log.setActionName(logStr);
        LogUtils.i("日志行为:" +
                "顶级页面: " + log.getTopPage() + "--" +
                log.getActionType() + "---" + logStr +
                "\t页面名称:" + log.getPageName() +
                "\t频道类型:" + log.getCategory() +
                "\t文章类型:" + log.getArticleType() +
                "\t作者昵称:" + log.getJokeNickname() +
                "\t文章标题:" + log.getTitle() +
                "\t话题名称:" + log.getTopicName() +
                "\t话题url:" + log.getLinkUrl());
        // The insert is asynchronous, so the row may be written after the service start below.
        ActionLogDBManager.getInstance().insertActionLog(log);

        // getTopActivity can be null when no activity is shown;
        // DataAnalysisServiceImpl.startLogService returns early on a null context.
        DataAnalysisServiceHelper.getInstance().startLogService(ActivityUtils.getTopActivity());
        LogUtils.i(TAG, "结束保存日志");
    }

    public String queryLog() {
        LogUtils.d(TAG, "开始查询日志");

        // The row limit comes from the config. queryActionLog returns null both for no rows and
        // for a failed query.
        List<ActionLog> list = ActionLogDBManager.getInstance().queryActionLog(ConfigServiceHelper.getConfig().getMax_log_count());
        LogUtils.d(TAG, "结束查询日志");
        if (ObjectUtils.isEmpty(list)) {
            return null;
        } else {
            LogUtils.d(TAG, "结束查询日志::日志条数：：" + list.size());
            // Serializes the whole list as a JSON array of ActionLog objects.
            String s = GsonUtils.toJson(list);
            return s;
        }
    }

    private void fillActionLog(ActionLog log) {
        log.setUserId(UserInfoServiceHelper.getInstance().getUserId());
        // Zero counts as unset: a caller's own timestamp is kept, otherwise the save time is used.
        if (log.getOperationTime() == 0) {
            log.setOperationTime(System.currentTimeMillis());
        }
        log.setAppVersion(AppUtils.getAppVersionName());
        log.setMobileBrand(Build.BRAND);
        log.setMobileModel(Build.MODEL);
        log.setNetType(getNetType());
        log.setUuid(HeaderUtils.getMacAddress());
        log.setImei(HeaderUtils.getIMEI());
        log.setChannel(HeaderUtils.getChannel());
        log.setAndroidId(DeviceUtils.getAndroidID());
        log.setToken(UserInfoServiceHelper.getInstance().getToken());
        log.setAndroidVersion(DeviceUtils.getSDKVersionName());
    }


    /**
     * Maps the NetworkUtils type to a label; any type not listed here becomes "NONE".
     */
    private String getNetType() {
        String netType;
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        switch (type) {
            case NETWORK_2G:
                netType = "2G";
                break;
            case NETWORK_3G:
                netType = "3G";
                break;
            case NETWORK_4G:
                netType = "4G";
                break;
            case NETWORK_WIFI:
                netType = "WIFI";
                break;
            case NETWORK_UNKNOWN:
                netType = "UNKNOWN";
                break;
            case NETWORK_ETHERNET:
                netType = "ETHERNET";
                break;
            default:
                netType = "NONE";
                break;
        }
        return netType;
    }

}
