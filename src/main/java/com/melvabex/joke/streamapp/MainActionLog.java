/*
 * Records app and user events for analytics. Each static method builds an ActionLog with its own
 * fixed event code and passes it to the DataAnalysisServiceHelper singleton's saveActionLog. The
 * notification methods also attach the pushed joke's id as the log's article id, while the rest
 * carry only the code. Nothing is returned, and whatever happens after saveActionLog is left to
 * the helper.
 */
package com.melvabex.joke.streamapp;

import com.melvabex.joke.componentservice.db.table.ActionLog;
import com.melvabex.joke.componentservice.module.dataAnalysis.DataAnalysisServiceHelper;

/**
 * Each event code is a literal inside its method, so changing a number makes that event be saved
 * under the new code.
 */
public class MainActionLog {
    /**
     * 切换至前台
     */
    public static void switchAppToForeground() {
        DataAnalysisServiceHelper.getInstance().saveActionLog(new ActionLog(1));
    }

    /**
     * 切换至后台
     */
    public static void switchAppToBackground() {
        DataAnalysisServiceHelper.getInstance().saveActionLog(new ActionLog(2));
    }


    /**
     * 切换到首页Fragment
     */
    public static void switchToHomeFragment() {
        DataAnalysisServiceHelper.getInstance().saveActionLog(new ActionLog(154));
    }

    /**
     * 切换到我的Fragment
     */
    public static void switchToMyFragment() {
        DataAnalysisServiceHelper.getInstance().saveActionLog(new ActionLog(156));
    }

    /**
     * 切换到消息Fragment
     */
    public static void switchToMessageFragment() {
        DataAnalysisServiceHelper.getInstance().saveActionLog(new ActionLog(218));
    }

    /**
     * 切换发现Fragment
     */
    public static void switchToDiscoverFragment() {
        DataAnalysisServiceHelper.getInstance().saveActionLog(new ActionLog(217));
    }

    /**
     * 拒绝允许获取IMEI权限
     */
    public static void rejectAllowIMEIPermission() {
        DataAnalysisServiceHelper.getInstance().saveActionLog(new ActionLog(180));
    }

    /**
     * 接收通知
     */
    public static void  receiveNotification(String jokeID) {
        // jokeID is stored as the article id as given. The same three steps repeat in the four
        // notification methods below and differ only in the code.
        ActionLog actionLog = new ActionLog(292);
        actionLog.setArticleId(jokeID);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 点击个推通知
     */
    public static void clickGTNotification(String jokeID) {
        // Logs a click on a notification delivered by the GT push channel, while
        // clickVendorNotification logs clicks that came through a device vendor's channel.
        ActionLog actionLog = new ActionLog(290);
        actionLog.setArticleId(jokeID);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 点击厂商推送通知
     */
    public static void clickVendorNotification(String jokeID) {
        ActionLog actionLog = new ActionLog(291);
        actionLog.setArticleId(jokeID);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 冷启通知
     */
    public static void coldBooTNotification(String jokeID) {
        ActionLog actionLog = new ActionLog(293);
        actionLog.setArticleId(jokeID);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 通知曝光
     */
    public static void showNotification(String jokeID) {
        ActionLog actionLog = new ActionLog(294);
        actionLog.setArticleId(jokeID);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 安装后第一次打开应用
     */
    public static void installFirstOpenApp() {
        // Carries no article id, and whether it fires only once per install depends on the caller.
        ActionLog actionLog = new ActionLog(320);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 本地存在userId
     */
    public static void localHasUserId() {
        // localHasUserId and localNoHasUserId form a pair, and a caller checking for a stored user
        // id logs one of them.
        ActionLog actionLog = new ActionLog(324);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 本地没有userId
     */
    public static void localNoHasUserId() {
        ActionLog actionLog = new ActionLog(325);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }
}
